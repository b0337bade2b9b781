package nl.garnolin.donaldduck.presentation.puzzle.wordfinder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.norsalor.HiltFragment
import databinding.FragmentWordfinderBinding
import fragmentresult.setResultListener
import lettergrid.WordfinderCharGridAdapter
import viewbinding.createBindingProperty
import viewpager.PagerTextOptionAdapter
import wordfinder.WordfinderViewModel
import nl.garnolin.donaldduck.presentation.R

class WordfinderFragment : HiltFragment(R.layout.fragment_wordfinder, 4) {

    private val binding by createBindingProperty(FragmentWordfinderBinding::bind)
    private val viewModel: WordfinderViewModel by viewModels()
    /**
     * Lazy, so each adapter is created once per fragment and reused if the view is recreated.
     */
    private val pagerAdapter by lazy { PagerTextOptionAdapter() }
    private val gridAdapter by lazy { WordfinderCharGridAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            uiState.observe(viewLifecycleOwner, ::handleState)
            connectivity.state.observe(viewLifecycleOwner, ::handleConnectivity)
            bindEvents(viewModel)
            counter.observe(viewLifecycleOwner, ::onCounterClicked)
        }
        binding?.apply {
            pager.adapter = pagerAdapter
            pager.setOnPageSelected { viewModel.pagerClick(it) }
            grid.adapter = gridAdapter
            // Moves the pager one page back; the button only changes the current item.
            previousButton.setOnClickListener { pager.currentItem-- }
            nextButton.setOnClickListener { pager.currentItem++ }
            closeButton.setOnClickListener { viewModel.close() }
        }
    }

    /**
     * The result listener is registered in onCreate, so it exists once per fragment instance
     * rather than once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result bundle is ignored; any result for this key only shows the timer.
        val onTimerResult: (Bundle) -> Unit = { viewModel.showTimer() }
        // only react to results sent for this fragment's request key
        setResultListener("WORDFINDER_FRAGMENT") { requestKey, bundle ->
            if (requestKey == "WORDFINDER_FRAGMENT") onTimerResult(bundle)
        }
    }
}
