/*
 * Shows the reader one panel at a time in a pager. It uses the same activity-scoped
 * ReaderViewModel and lifecycle handling as the page reader, but with a PanelItemsBinder, panel
 * LiveData and panel positions. Panel taps and a close action inside items go to the view model,
 * the selected position is reported through onPanelSelected, and the shared page-state stream
 * moves the pager without animation. While the view exists, the system back action closes the
 * panel through the view model instead of doing its default behaviour. The left and right D-pad
 * keys step one panel with animation.
 */
package nl.garnolin.donaldduck.presentation.reader.reading.panel

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import personalized.KeyEventHandler
import insets.setWindowInsetsListener
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentReadingPanelBinding
import nl.garnolin.donaldduck.presentation.reader.reading.model.ReaderPageMetadata
import nl.garnolin.donaldduck.presentation.reader.Metadata
import app.coroutines4.PanelItemsBinder
import app.coroutines4.ReaderAdapter
import timber.log.Timber
import app.reader3.ReaderViewModel
import nl.garnolin.donaldduck.presentation.reader.reading.givePopup
import nl.garnolin.donaldduck.presentation.reader.reading.onApplyWindowInsets
import nl.garnolin.donaldduck.presentation.reader.reading.onReadingModeToggled
import nl.garnolin.donaldduck.presentation.reader.reading.adapter
import nl.garnolin.donaldduck.presentation.reader.reading.setOnPageSelected
import nl.garnolin.donaldduck.presentation.reader.reading.showGame
import nl.garnolin.donaldduck.presentation.reader.reading.showPageDescription
import nl.garnolin.donaldduck.presentation.reader.reading.showStampChest
import by.kirich1409.viewbindingdelegate.viewBinding

@AndroidEntryPoint
class ReadingPanelFragment :
    Fragment(R.layout.fragment_reading_panel),
    KeyEventHandler {

    private val binding: FragmentReadingPanelBinding? by viewBinding(FragmentReadingPanelBinding::bind)
    private val viewModel: ReaderViewModel by activityViewModels()
    private var pagerAdapter: ReaderAdapter? = null

    /**
     * Enabled from the start, so while registered it takes every back press and leaves closing to
     * the view model's onClosePanel.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onClosePanel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the per-view adapter so it does not outlive the view; onPanels then does nothing
        // until a new view is made.
        pagerAdapter = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.sync()
    }

    override fun onPause() {
        super.onPause()
        // Runs in the view model's scope and on its dispatcher, so the state save is not bound to
        // this fragment's lifecycle.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.updateState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { panelBinding ->
            with(panelBinding.viewPager) {
                pagerAdapter = ReaderAdapter(
                    clickableItemsBinder = PanelItemsBinder(
                        panelClickListener = { viewModel.onClickPanel(it) },
                        closePanelListener = viewModel::onClosePanel,
                    ),
                    interactionPanelClickHandler = viewModel::onInteractionPanel,
                    recommendationClickListener = viewModel::onRecommendationClicked,
                )
                adapter = pagerAdapter
                // Positions are reported as panel indices through onPanelSelected; onKeyDown reads
                // the current one back as readerState.currentPanelPosition.
                setOnPageSelected { position -> viewModel.onPanelSelected(position) }
            }
            panelBinding.root.setWindowInsetsListener { insets -> onApplyWindowInsets(insets) }
        }

        // Step 1: Observe pages that have to be loaded and pass it to adapter
        viewModel.panelsLiveData.observe(viewLifecycleOwner, Observer(::onPanels))


        // Step 2: Observe the state of the way pages are positioned and update the view
        viewModel.pageState.observe(viewLifecycleOwner, Observer(::onPanelIndicator))

        // Step 3: Listen for specific actions that come from the adapter
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer(::onShowLoading))
        viewModel.descriptionLiveData.observe(viewLifecycleOwner, Observer { showPageDescription(it) })
        viewModel.popupLiveData.observe(viewLifecycleOwner, Observer { givePopup(it) })
        viewModel.stampLiveData.observe(viewLifecycleOwner, Observer { showStampChest(it) })
        viewModel.readerModeLiveData.observe(viewLifecycleOwner, Observer { onReadingModeToggled(it) })
        viewModel.gameLiveData.observe(viewLifecycleOwner, Observer { showGame(it) })
        // Registered with the view lifecycle, so the callback is removed when the view is
        // destroyed and added again on the next onViewCreated, never twice at once.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun onPanels(metadata: Metadata) {
        pagerAdapter?.submitItems(metadata)
    }

    private fun onPanelIndicator(metadata: ReaderPageMetadata) {
        // No animation here, so jumps driven by view model state land instantly; only key presses
        // animate.
        scrollToPage(metadata.position, false)
    }

    private fun onShowLoading(isLoading: Boolean) {
        binding?.loading?.isVisible = isLoading
    }

    /**
     * Yields Unit for the two D-pad keys and null otherwise, so the result is true only when the
     * key was handled. Example: on panel 5, DPAD_RIGHT scrolls to 6 with animation and returns
     * true; positions are not range-checked here.
     */
    override fun onKeyDown(keyCode: Int): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> scrollToPage(viewModel.readerState.currentPanelPosition - 1, true)
        KeyEvent.KEYCODE_DPAD_RIGHT -> scrollToPage(viewModel.readerState.currentPanelPosition + 1, true)
        else -> null
    } != null

    fun scrollToPage(position: Int, smoothScroll: Boolean) {
        try {
            // A null binding or pager skips the call; a NullPointerException from setCurrentItem
            // during teardown is logged as a warning rather than crashing.
            binding?.viewPager?.setCurrentItem(position, smoothScroll)
        } catch (e: NullPointerException) {
            Timber.w("Binding is null($e). This view will be destroyed and we were trying to perform an action onto it. Skipping it...")
        }
    }
}
