package nl.garnolin.donaldduck.presentation.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.system.ToolbarView
import com.google.android.material.datepicker.l_2
import analytics2.Screen
import analytics2.ScreenCategory
import f70.ViewBindingHolder
import nl.garnolin.donaldduck.common.BaseFragment
import app.analytics.CollectionAdapter
import profile.overview.ProfileOverviewAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import app.profile3.ProfileViewModel
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentProfileBinding

class ProfileFragment :
    BaseFragment(R.layout.fragment_profile, 1),
    ViewBindingHolder,
    ToolbarView {

    private val viewModel: ProfileViewModel by viewModels()
    private val binding: FragmentProfileBinding? by viewBinding(FragmentProfileBinding::bind)

    private var carouselAdapter: CollectionAdapter? = null

    private var overviewAdapter: ProfileOverviewAdapter? = null

    /**
     * The fragment can outlive its view. The adapters were attached to the old view's lists, so
     * they are dropped here and rebuilt in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        carouselAdapter = null
        overviewAdapter = null
    }

    /**
     * Only the reader view's vertical offset is saved, and only while a binding exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding?.let {
            outState.putInt(CONTENT_SCROLL, it.readerView.scrollY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            val recyclerView = carouselList
            editButton.apply {
                setOnClickListener {
                    viewModel.onEditProfileClicked()
                }
            }
            // Header taps and the edit button lead to the same handler.
            profileHeader.setOnProfileClicked {
                this@ProfileFragment.viewModel.onEditProfileClicked()
            }
            recyclerView.i(l_2())

            carouselAdapter = CollectionAdapter(viewModel::onReaderItemClick, viewModel::handleCarouselError) {
                parentFragmentManager.postNavigationWith(LibraryFragment.newInstance())
            }.also {
                recyclerView.adapter = it
            }
            // The action button returns the reader view to its top.
            actionButton.setOnClickListener {
                readerView.scrollTo(0, 0)
            }
            overviewList.adapter = ProfileOverviewAdapter(viewModel::onProfileClicked).also {
                overviewAdapter = it
            }
        }
        viewModel.apply {
            destination.observe(viewLifecycleOwner, ::onNavigate)
            profile.observe(viewLifecycleOwner, ::onActiveProfile)
            favourites.observe(viewLifecycleOwner, ::onMenuItems)
            downloads.observe(viewLifecycleOwner, ::onProfileItems)
            loading.observe(viewLifecycleOwner) {
                onLoadingStateChange(it)
            }
        }
        // The view model follows this fragment's lifecycle
        lifecycle.addObserver(viewModel)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // getInt yields 0 when the key is absent, so a bundle without a saved offset scrolls to
        // the top.
        savedInstanceState?.getInt(CONTENT_SCROLL)?.let { scrollPosition ->
            binding?.readerView?.scrollY = scrollPosition
        }
    }

    override fun getScreen() = Screen(views, ScreenCategory.OTHER, null)

    override fun getToolbarView(): View? = null

    override fun refresh() { }

    companion object {

        /**
         * Screen name passed to getScreen.
         */
        const val views = "profiel / detail"

        private const val CONTENT_SCROLL = "scroll"
    }
}
