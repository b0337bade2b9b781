/*
 * Runs the telvenix puzzle screen as a reorderable strip list. View model state replaces the
 * adapter's items, view model events go to the adapter, and a row's drag handle starts an
 * ItemTouchHelper drag. A puzzle is fetched only when the current state holds no items, and the
 * reset button always fetches one. Adapter and helper are rebuilt with each view and dropped in
 * onDestroyView.
 */
package nl.garnolin.donaldduck.presentation.puzzle.telvenix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.norsalor.CallbackObserver
import app.norsalor.HiltFragment
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentTelvenixBinding
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.model.TelvenixViewState
import app.args.StripAdapter
import app.args.TelvenixHandler
import app.args.TelvenixItemDecoration
import app.args.TelvenixViewModel
import ui.touch.ReorderCallback
import viewbinding.viewModelProvider

class TelvenixFragment : HiltFragment(R.layout.fragment_telvenix, 1) {

    var adapter: StripAdapter? = null
    private val viewModel: TelvenixViewModel by viewModels()
    val binding: FragmentTelvenixBinding? by viewModelProvider(FragmentTelvenixBinding::bind)
    var touchCallback: TelvenixItemDecoration? = null
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * A RecycledViewPool instance for the strip list, set manually on the RecyclerView
     * and keeping at most 8 views of view type 0.
     */
    val recycledViewPool: RecyclerView.RecycledViewPool =
        RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(0, 8) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(viewModel) {
            stateLiveData.observe(viewLifecycleOwner, ::handleState)
            eventEmitter.liveData.observe(viewLifecycleOwner) { event -> adapter?.onEvent(event) }
            eventSource.liveData.observe(viewLifecycleOwner, CallbackObserver(TelvenixHandler(this@TelvenixFragment, 0), 11))

            // A null state or an empty item list triggers a fetch. A state the view model already
            // holds with items is reused as it is.
            if (stateLiveData.value?.items.isNullOrEmpty()) fetchForCurrentDifficulty()
        }
        // The view model pauses and resumes the game's timer with the screen.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        binding?.apply {
            buttonReset.setOnClickListener { viewModel.fetchForCurrentDifficulty() }
            stripRecyclerView.setRecycledViewPool(recycledViewPool)

            // The drag lambda reads the itemTouchHelper field when a drag starts, not now, so it
            // sees the helper assigned below. The helper in turn needs this adapter for its
            // ReorderCallback.
            val stripAdapter = StripAdapter(viewModel::validateInput) { viewHolder ->
                itemTouchHelper?.startDrag(viewHolder)
            }
            adapter = stripAdapter

            val itemTouchHelper = ItemTouchHelper(ReorderCallback(stripAdapter))
            itemTouchHelper.attachToRecyclerView(stripRecyclerView)
            this@TelvenixFragment.itemTouchHelper = itemTouchHelper

            stripRecyclerView.adapter = stripAdapter
        }
    }

    private fun handleState(state: TelvenixViewState) {
        adapter?.setItems(state.items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both belong to the destroyed view. Until the view is built again, handleState finds
        // adapter null and does nothing.
        adapter = null
        itemTouchHelper = null
    }
}
