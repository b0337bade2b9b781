/*
 * Profile tab screen with a header for the active profile, a profile overview list and a carousel
 * of collection rows built from favourites and downloads. onViewCreated wires clicks to the view
 * model and creates both adapters, which stay in fields until onDestroyView clears them. It also
 * observes the view model's streams on the view lifecycle, and each observer updates one part of
 * the binding. Navigation requests arrive as destination values, which onNavigate acts on and then
 * resets to null. The reader view's scroll offset is saved with the instance state and put back
 * when the view state is restored.
 */
package nl.garnolin.donaldduck.presentation.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.system.ToolbarView
import analytics2.Screen
import analytics2.PageType
import f70.ViewBindingHolder
import nl.garnolin.donaldduck.common.BaseFragment
import app.analytics.CollectionAdapter
import profile.overview.ProfileOverviewAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import app.profile3.ProfileViewModel
import app.profile3.AppearanceSettingsDestination
import app.profile3.CollectionDestination
import app.profile3.ComicDetailsDestination
import app.profile3.DebugSettingsDestination
import app.profile3.EditionDetailsDestination
import app.profile3.NavigationDestination
import app.profile3.OpenSourceLicencesDestination
import app.profile3.PrivacyStatementDestination
import app.profile3.ProfileDetailsDestination
import app.profile3.ToCollectionDirections
import app.profile3.ToProfileDetailsDirections
import app.privovan.result.Loading
import app.privovan.result.Result
import app.theme4.HomeItemWrapper
import app.ui.ProfileMapper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import profile.ProfileRowSpacing
import profile.overview.AddProfileItem
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentProfileBinding
import tabs.TabFragment

class ProfileFragment :
    BaseFragment(R.layout.fragment_profile, 1),
    ViewBindingHolder,
    ToolbarView, TabFragment {

    val viewModel: ProfileViewModel by viewModels()
    val binding: FragmentProfileBinding? by viewBinding(FragmentProfileBinding::bind)

    /**
     * Null outside the view's lifetime, so observer calls that arrive then do nothing.
     */
    private var carouselAdapter: CollectionAdapter? = null

    private var overviewAdapter: ProfileOverviewAdapter? = null

    /**
     * Each adapter belongs to a list of the destroyed view. Dropping them lets them go, and
     * onViewCreated makes new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        carouselAdapter = null
        overviewAdapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding?.let {
            // Stored only while a binding exists. The value is read back in onViewStateRestored.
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
            profileHeader.setOnProfileClicked {
                this@ProfileFragment.viewModel.onEditProfileClicked()
            }
            recyclerView.addItemDecoration(ProfileRowSpacing())

            // The trailing lambda opens the library through the parent fragment manager.
            carouselAdapter = CollectionAdapter(viewModel::onReaderItemClick, viewModel::handleCarouselError) {
                parentFragmentManager.postNavigationWith(LibraryFragment.newInstance())
            }.also {
                recyclerView.adapter = it
            }
            actionButton.setOnClickListener {
                // Scrolls the reader view back to the top.
                readerView.scrollTo(0, 0)
            }
            overviewList.adapter = ProfileOverviewAdapter(viewModel::onProfileClicked).also {
                overviewAdapter = it
            }
        }
        viewModel.apply {
            // When the view lifecycle starts, each stream hands its current value, if it has one,
            // to its handler.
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
        // Bundle.getInt gives 0 for a missing key, so any restored bundle sets a scroll. For
        // example, a saved 480 restores scrollY 480, and a bundle without the key scrolls to the
        // top.
        savedInstanceState?.getInt(CONTENT_SCROLL)?.let { scrollPosition ->
            binding?.readerView?.scrollY = scrollPosition
        }
    }

    /**
     * The observers of onViewCreated: the view
     * model's destination, its selected profile, and its favourites and downloads states, which
     * each rebuild the collection rows from both.
     */
    private fun onNavigate(destination: NavigationDestination?) {
        val navController = findNavController()
        // Clearing the value below calls this observer again with null. This branch returns at
        // once, so that call does not navigate again.
        when (destination) {
            null -> return
            is ProfileDetailsDestination ->
                navController.navigate(ToProfileDetailsDirections(destination.profile, destination.allowedToDelete))
            is ComicDetailsDestination ->
                navController.navigate(R.id.to_comic_details, bundleOf("comicId" to destination.comicId))
            is EditionDetailsDestination ->
                navController.navigate(R.id.to_edition_details, bundleOf("editionId" to destination.editionId))
            is CollectionDestination -> navController.navigate(ToCollectionDirections(destination.args))
            AppearanceSettingsDestination -> navController.navigate(R.id.app_settings)
            DebugSettingsDestination -> navController.navigate(R.id.to_debug_menu)
            // No screen of the app shows these yet.
            PrivacyStatementDestination, OpenSourceLicencesDestination -> Unit
        }
        // Handled once: a view made again (back from the destination) must not navigate anew.
        viewModel.destination.value = null
    }

    private fun onActiveProfile(profile: Profile?) {
        binding?.profileHeader?.setProfile(profile)
        // Reads the view model's current profile list, or an empty list if it is unset, and maps
        // each profile to a wrapped overview item.
        val profiles = viewModel.profiles.value.orEmpty().map { HomeItemWrapper(ProfileMapper.toItem(it)) }
        // The add entry while there is room for another profile, as in the profile overview.
        overviewAdapter?.submitList(if (profiles.size < MAX_PROFILES) profiles + HomeItemWrapper(AddProfileItem.DEFAULT) else profiles)
    }

    private fun onMenuItems(favourites: Result<*>) {
        // Each collection observer rebuilds the rows from the value that changed plus the other
        // stream's current value. If that one has not arrived yet, Loading stands in. So
        // favourites arriving first gives buildCollections(favourites, Loading).
        carouselAdapter?.submitList(ProfileViewModel.buildCollections(favourites, viewModel.downloads.value ?: Loading<Any?>()))
    }

    private fun onProfileItems(downloads: Result<*>) {
        // This mirrors onMenuItems, with downloads as the value that changed.
        carouselAdapter?.submitList(ProfileViewModel.buildCollections(viewModel.favourites.value ?: Loading<Any?>(), downloads))
    }

    /** The profile can't be edited while it loads. */
    private fun onLoadingStateChange(loading: Boolean) {
        binding?.editButton?.isEnabled = !loading
    }

    /**
     * Reports this screen under the views name with page type OTHER.
     */
    override fun getScreen() = Screen(views, PageType.OTHER, null)

    override fun getToolbarView(): View? = null

    override fun refresh() { }

    companion object {

        const val views = "profiel / detail"

        /**
         * Bundle key for the reader view's scroll offset.
         */
        private const val CONTENT_SCROLL = "scroll"

        /** The most profiles an account holds (ProfileOverviewViewModel's limit). */
        private const val MAX_PROFILES = 5
    }
}
