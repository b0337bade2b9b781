/*
 * Shows a snapping list of home items with a call-to-action button. The button and the close event
 * go through PrivoVanBenefitsViewModel, and its content and error LiveData fill or hide the list.
 * The adapter is created in onCreate and dropped in onDestroy.
 */
package nl.garnolin.donaldduck.presentation.privovan.benefits

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.activity.base.PrivoVanBenefitsViewModel
import app.activity.base.InjectedActivityBase
import dagger.hilt.android.AndroidEntryPoint
import app.homepage.HomepageAdapter
import app.homepage.HomepageAdapterOptions
import app.activity.base.PrivoVanBenefitsInflater
import app.binding.ReaderListBinding as ActivityPrivoVanBenefitsBinding
import app.theme4.HomeItem
import androidx.recyclerview.widget.LinearSnapHelper
import by.kirich1409.viewbindingdelegate.viewBinding

@AndroidEntryPoint
class PrivoVanBenefitsActivity : InjectedActivityBase(0) {
    private val binding: ActivityPrivoVanBenefitsBinding? by viewBinding(
        PrivoVanBenefitsInflater,
        this
    )
    private var adapter: HomepageAdapter? = null
    private val viewModel: PrivoVanBenefitsViewModel by viewModels()
    /**
     * Snaps the list so that scrolling settles with one item centred.
     */
    private val helper = LinearSnapHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding?.root)

        binding?.let { binding ->
            binding.readerButton.setOnClickListener {
                viewModel.onCtaClicked()
            }
        }

        binding?.let { binding ->
            adapter = HomepageAdapter(
                settings = HomepageAdapterOptions(3)
            )
            binding.recyclerView.adapter = adapter
        }

        binding?.let { binding ->
            helper.attachToRecyclerView(binding.recyclerView)
        }

        viewModel.closeEvents.observe(this) {
            finish()
        }

        // Any non-null error removes the list from the layout; a null error shows it again.
        viewModel.errorState.observe(this) { error ->
            binding?.recyclerView?.visibility = if (error != null) View.GONE else View.VISIBLE
        }

        // The emitted value is cast to List<HomeItem>? before it is handed to submitList.
        viewModel.contentState.observe(this) { items ->
            adapter?.submitList(items as List<HomeItem>?)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter reference once the activity is destroyed, so later content updates
        // reach no adapter.
        adapter = null
    }
}
