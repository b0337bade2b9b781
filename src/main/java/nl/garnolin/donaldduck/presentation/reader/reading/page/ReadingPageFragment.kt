/*
 * Shows the reader one page at a time in a swipeable pager driven by the activity-scoped
 * ReaderViewModel. When the view is created it builds a ReaderAdapter whose click callbacks
 * forward to the view model and reports each selected position back to it. It then observes the
 * view model's LiveData to submit pages, jump to positions, toggle the loading indicator, and open
 * descriptions, popups, stamps, games, recommendations and reading-mode changes. The view model is
 * synced in onStart and saves its state in onPause. The left and right D-pad keys move one page
 * through the same scrollToPage path that the position observer uses.
 */
package nl.garnolin.donaldduck.presentation.reader.reading.page

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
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
import nl.garnolin.donaldduck.presentation.databinding.FragmentReadingPageBinding
import nl.garnolin.donaldduck.presentation.reader.reading.model.ReaderPageMetadata
import nl.garnolin.donaldduck.presentation.reader.Metadata
import app.coroutines4.ClickableItemsBinder
import app.coroutines4.ReaderAdapter
import timber.log.Timber
import app.reader3.ReaderViewModel
import nl.garnolin.donaldduck.presentation.reader.reading.givePopup
import nl.garnolin.donaldduck.presentation.reader.reading.onApplyWindowInsets
import nl.garnolin.donaldduck.presentation.reader.reading.onReadingModeToggled
import nl.garnolin.donaldduck.presentation.reader.reading.openRecommendation
import nl.garnolin.donaldduck.presentation.reader.reading.adapter
import nl.garnolin.donaldduck.presentation.reader.reading.setOnPageSelected
import nl.garnolin.donaldduck.presentation.reader.reading.showGame
import nl.garnolin.donaldduck.presentation.reader.reading.showPageDescription
import nl.garnolin.donaldduck.presentation.reader.reading.showStampChest
import by.kirich1409.viewbindingdelegate.viewBinding

@AndroidEntryPoint
class ReadingPageFragment :
    Fragment(R.layout.fragment_reading_page),
    KeyEventHandler {
    /**
     * Nullable because the view may not exist yet or may already be gone; every use goes through
     * ?. so calls made outside the view's life do nothing.
     */
    private val binding: FragmentReadingPageBinding? by viewBinding(FragmentReadingPageBinding::bind)
    /**
     * Taken from the activity, so this fragment shares one instance, and its reader state, with
     * any other fragment of the same activity that asks for it.
     */
    private val viewModel: ReaderViewModel by activityViewModels()
    private var pagerAdapter: ReaderAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is created per view in onViewCreated; clearing it here keeps it from
        // outliving the view, and onPages does nothing until a new view is made.
        pagerAdapter = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.sync()
    }

    override fun onPause() {
        super.onPause()
        // Launched in the view model's own scope and on its dispatcher, so saving the state is not
        // tied to this fragment's lifecycle.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.updateState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If binding is null, the pager is not wired. The observers below are still registered.
        binding?.let { pageBinding ->
            with(pageBinding.viewPager) {
                // Clicks inside pages are not handled in this fragment: each callback is a
                // reference to a view model method, so the view model decides what happens.
                pagerAdapter = ReaderAdapter(
                    clickableItemsBinder = ClickableItemsBinder(
                        onPanelClickHandler = viewModel::onClickPanel,
                        handleInteraction = viewModel::onInteraction,
                    ),
                    interactionPanelClickHandler = viewModel::onInteractionPanel,
                    recommendationClickListener = viewModel::onRecommendationClicked,
                )
                adapter = pagerAdapter
                // Reports each selected page to the view model; keyboard navigation reads the
                // current position back from the view model's reader state rather than from the
                // pager.
                setOnPageSelected { position -> viewModel.onPageSelected(position) }
            }
            pageBinding.root.setWindowInsetsListener { insets -> onApplyWindowInsets(insets) }
        }

        // Step 1: Observe pages that have to be loaded and pass it to adapter
        viewModel.pagesLiveData.observe(viewLifecycleOwner, Observer(::onPages))

        // Step 2: Observe the state of the way pages are positioned and update the view
        viewModel.pageState.observe(viewLifecycleOwner, Observer(::onPageIndicator))

        // Step 3: Listen for specific actions that come from the adapter
        viewModel.recommendationLiveData.observe(viewLifecycleOwner, Observer { openRecommendation(it) })
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer(::onShowLoading))
        viewModel.descriptionLiveData.observe(viewLifecycleOwner, Observer { showPageDescription(it) })
        viewModel.popupLiveData.observe(viewLifecycleOwner, Observer { givePopup(it) })
        viewModel.stampLiveData.observe(viewLifecycleOwner, Observer { showStampChest(it) })
        viewModel.gameLiveData.observe(viewLifecycleOwner, Observer { showGame(it) })
        viewModel.readerModeLiveData.observe(viewLifecycleOwner, Observer { onReadingModeToggled(it) })
    }

    private fun onPages(metadata: Metadata) {
        pagerAdapter?.submitItems(metadata)
    }

    private fun onPageIndicator(metadata: ReaderPageMetadata) {
        // Always smooth-scrolls, for state-driven jumps and key presses alike.
        scrollToPage(metadata.position)
    }

    private fun onShowLoading(isLoading: Boolean) {
        binding?.loading?.isVisible = isLoading
    }

    /**
     * The when yields Unit for the two D-pad keys and null for any other key, so comparing with
     * null returns true only when the key was handled. Example: at page 3, DPAD_LEFT calls
     * scrollToPage(2) and returns true; no bounds check is made here, so at page 0 the value -1 is
     * passed to the pager.
     */
    override fun onKeyDown(keyCode: Int): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> scrollToPage(viewModel.readerState.currentPagePosition - 1)
        KeyEvent.KEYCODE_DPAD_RIGHT -> scrollToPage(viewModel.readerState.currentPagePosition + 1)
        else -> null
    } != null

    fun scrollToPage(position: Int) {
        try {
            // If the binding or its pager is null, the call is skipped; the catch also turns any
            // NullPointerException from setCurrentItem into a logged warning instead of a crash.
            binding?.viewPager?.setCurrentItem(position, true)
        } catch (e: NullPointerException) {
            Timber.w("Binding is null($e). This view will be destroyed and we were trying to perform an action onto it. Skipping it...")
        }
    }
}
