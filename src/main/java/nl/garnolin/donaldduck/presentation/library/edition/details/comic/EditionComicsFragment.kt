/*
 * Shows an edition's comics in a RecyclerView and turns the view model's LiveData streams into
 * screen actions. onViewCreated subscribes every stream to the view lifecycle, then builds the
 * adapter, whose tap callbacks lead straight back into the view model. Lists come back through
 * onComics, and popups, login, the subscription screen and toasts each have their own stream.
 * LiveData delivers only once the view lifecycle is started, which comes after onViewCreated
 * returns, so the adapter already exists when the first list arrives.
 */
package nl.garnolin.donaldduck.presentation.library.edition.details.comic

import adapters.EditionComicsAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import nl.garnolin.donaldduck.common.BaseFragment
import comic.EditionComicsViewModel
import databinding.FragmentEditionComicsBinding
import nl.garnolin.donaldduck.presentation.R
import by.kirich1409.viewbindingdelegate.viewBinding
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui3.DuckToast
import navigator.OnboardingNavigator
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import nl.garnolin.donaldduck.presentation.onboarding.status.SubscriptionStatusActivity
import personalized.defaultOptions
import ui.text.StringResource

/**
 * Displays a list of [EditionComicViewItem].
 */
class EditionComicsFragment : BaseFragment(R.layout.fragment_edition_comics, 7) {
    val binding by viewBinding(FragmentEditionComicsBinding::bind)

    val viewModel by viewModels<EditionComicsViewModel>()

    /**
     * Kept so onComics can submit lists; it stays null until onViewCreated creates it.
     */
    var adapter: EditionComicsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.showFeatureDialogContent.observe(viewLifecycleOwner) {
            showLimitAlert(it)
        }
        // Only a true value opens login; false is ignored.
        viewModel.authenticatePodcast.observe(viewLifecycleOwner) {
            if (it) {
                authenticate()
            }
        }
        // Each emitted value carries its own destination and navigates relative to this fragment.
        viewModel.navigationView.observe(viewLifecycleOwner) {
            it.navigate(this)
        }
        viewModel.openSubscription.observe(viewLifecycleOwner) {
            if (it) {
                openSubscription()
            }
        }
        viewModel.comics.observe(viewLifecycleOwner, ::onComics)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onShowMessage)
        // Both error streams end in the same toast.
        viewModel.errorEvent.observe(viewLifecycleOwner, ::onShowMessage)
        binding?.recyclerview?.apply {
            // With no item animator, resubmitted items redraw in place without the default change
            // animation.
            itemAnimator = null
            // The adapter goes to the RecyclerView and, through also, into the field used by
            // onComics.
            adapter = EditionComicsAdapter(
                onFavouriteButtonClicked = viewModel::onComicFavouriteButtonClicked,
                onShareButtonClicked = { viewModel.onShareButtonClicked(it) },
                onClick = viewModel::onComicItemClicked
            ).also { this@EditionComicsFragment.adapter = it }
        }
    }

    fun showLoading(show: Boolean) {
        binding?.apply {
            recyclerview.isVisible = !show
            progressbarLoader.isVisible = show
        }
    }

    /** The feature popup with [content] (the edition details open it the same way). */
    private fun showLimitAlert(content: FeatureDialogContent) {
        val navController = findNavController()
        // NavController throws when asked for an action the current destination lacks, so the
        // popup opens only while that action is reachable.
        if (navController.currentDestination?.getAction(R.id.to_feature_popup) != null) {
            // The key string tells the popup which screen opened it.
            navController.navigate(R.id.to_feature_popup, bundleOf("content" to content, "key" to "EDITION_COMICS_FRAGMENT"), defaultOptions, null)
        }
    }

    /** Sign-in, at its login route. */
    private fun authenticate() {
        OnboardingNavigator(requireContext().applicationContext).openLogin("login")
    }

    /** The subscription status sheet. */
    private fun openSubscription() {
        startActivity(Intent(requireContext(), SubscriptionStatusActivity::class.java))
    }

    /** The edition's comics: the loader goes, the list shows them. */
    private fun onComics(comics: List<EditionComicViewItem>) {
        binding?.progressbarLoader?.isVisible = false
        adapter?.submitList(comics)
    }

    private fun onShowMessage(message: StringResource) {
        // The StringResource is turned into text with the fragment's context before the toast
        // shows it.
        DuckToast.showToast(requireContext(), message.resolve(requireContext()))
    }
}
