package nl.garnolin.donaldduck.presentation.puzzle.zoekplaat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.norsalor.HiltFragment
import databinding.FragmentGezegdenplaatBinding
import fragmentresult.setResultListener
import viewbinding.createBindingProperty
import app.di.zoekplaat.ZoekplaatViewModel
import nl.garnolin.donaldduck.presentation.R

class ZoekplaatFragment : HiltFragment(R.layout.fragment_evbevan, 6) {

    private val binding by createBindingProperty(FragmentGezegdenplaatBinding::bind)
    private val viewModel: ZoekplaatViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            state.observe(viewLifecycleOwner, ::handleState)
            connectivity.state.observe(viewLifecycleOwner, ::handleUIEvents)
            // Each timer tick reveals the next tile. Ticks that arrive while the binding is null
            // are dropped.
            timerTick.observe(viewLifecycleOwner) { binding?.evbevan?.showNextTile() }
            bindEvents(viewModel)
        }

        binding?.apply {
            evbevan.setOnClickListener(::onShowPercentagesClick)
            // The click's startTimer flag goes unchanged to the text dialog.
            evbevan.setOnTextClickListener { _, startTimer -> showTextDialog(startTimer) }
            closeButton.setOnClickListener { viewModel.close() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bundle is unused; a result under this key only shows the timer.
        val onTimerResult: (Bundle) -> Unit = { viewModel.showTimer() }
        // only react to results sent for this fragment's request key
        setResultListener("ZOEKPLAAT_FRAGMENT") { requestKey, bundle ->
            if (requestKey == "ZOEKPLAAT_FRAGMENT") onTimerResult(bundle)
        }
    }
}
