package nl.garnolin.donaldduck.presentation.puzzle.suducku

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.norsalor.HiltFragment
import databinding.FragmentSuduckuBinding
import suducku.SuduckuListener
import presentation.suducku.SuduckuViewModel
import viewbinding.createBindingProperty
import nl.garnolin.donaldduck.presentation.R

class SuduckuFragment : HiltFragment(R.layout.fragment_suducku, 2) {

    private val binding by createBindingProperty(FragmentSuduckuBinding::bind)
    private val viewModel: SuduckuViewModel by viewModels()
    private val listener = SuduckuListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            uiState.observe(viewLifecycleOwner, ::handleState)
            loadingState.observe(viewLifecycleOwner, ::handleLoadingState)
            connectivity.state.observe(viewLifecycleOwner, ::handleConnectivity)
            // Observers use viewLifecycleOwner, so they stop when the view is destroyed even
            // though the fragment lives on.
            bindEvents(viewModel)
        }

        // Binding is nullable. If it is null, no listeners are attached.
        binding?.apply {
            // Passes the switch's new checked state straight to the view model on every toggle.
            timerSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.showTimer(isChecked) }
            closeButton.setOnClickListener { viewModel.close() }
        }
    }
}
