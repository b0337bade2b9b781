/*
 * Handles one kind of event for the comic details fragment, with kind fixed at construction. Kind
 * 3 turns a DebugValue into text and shows it as a toast. Kind 4 opens the feature popup with the
 * given content. Kind 5 opens the reader, and every other kind opens a collection. Each branch
 * casts the single argument to the type it expects, so an argument of another type throws
 * ClassCastException.
 */
package app.comicdetail

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ui.text.DebugValue
import app.ui3.DuckToast.showToast
import personalized.defaultOptions
import personalized.navigateFragment
import personalized.DeepLinkFactory
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import nl.garnolin.donaldduck.presentation.library.comic.details.ComicDetailsFragment

/**
 * Any kind other than 3, 4 or 5, including 0 or a negative value, falls into the collection
 * branch.
 */
class ComicDetailsHandler(
    private val kind: Int,
    private val fragment: ComicDetailsFragment,
) : (Any?) -> Unit {

    override fun invoke(param0: Any?) {
        when (kind) {
            3 -> {
                val debugValue = param0 as DebugValue
                // Resolving needs the fragment's context, so requireContext throws if the fragment
                // is detached; a null text is shown as an empty toast.
                val text = debugValue.resolve(fragment.requireContext()).orEmpty()
                showToast(fragment.requireContext(), text)
            }

            4 -> {
                val content = param0 as FeatureDialogContent
                val navController = fragment.findNavController()
                // The bundle passes the content and a fixed key string to the popup destination.
                val navArgs = bundleOf(
                    "content" to content,
                    "key" to "COMIC_DETAILS_FRAGMENT",
                )
                // Only navigate when the current destination offers the popup action
                if (navController.currentDestination?.getAction(R.id.to_feature_popup) != null) {
                    navController.navigate(
                        R.id.to_feature_popup,
                        navArgs,
                        defaultOptions,
                        null,
                    )
                }
            }

            5 -> {
                val pair = param0 as Pair<ReaderMode, String>
                // Reader navigation passes no nav options, unlike the collection branch.
                fragment.navigateFragment(
                    DeepLinkFactory.readerOptions(
                        mode = pair.first,
                        title = pair.second,
                    ),
                    null,
                )
            }

            else -> {
                val collectionNavArgs = param0 as CollectionNavArgs
                // The collection branch uses the default nav options and takes its back text from
                // string resources.
                fragment.navigateFragment(
                    DeepLinkFactory.collectionOptions(
                        args = collectionNavArgs,
                        backText = fragment.getString(R.string.collection_back_to_comic),
                    ),
                    defaultOptions,
                )
            }
        }
    }
}
