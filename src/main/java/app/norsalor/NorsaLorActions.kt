/*
 * Turns one callback value from an edition-details fragment into an action, choosing the branch by
 * the fixed tag. Tags 0 to 2 start, remove or resume a download through DownloadActions, each with
 * a continuation bound to the same fragment and item. Tag 3 shows a toast, 4 opens the feature
 * popup, 5 opens the reader, and every other tag opens a collection. The caller must pass a value
 * of the type that the tag expects.
 */
package app.norsalor

import androidx.core.os.bundleOf
import app.download.DownloadMetadata
import presentation.downloads.DownloadActions
import androidx.navigation.fragment.findNavController
import ui.text.DebugValue
import app.ui3.DuckToast
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import nl.garnolin.donaldduck.presentation.library.edition.details.NorsaLorFragment
import personalized.DeepLinkFactory
import personalized.defaultOptions
import personalized.navigateFragment

/**
 * The tag is fixed at construction, so one instance always runs the same branch. A value of the
 * wrong type fails its cast with ClassCastException.
 */
class NorsaLorActions(val receiver: NorsaLorFragment, val tag: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when(tag) {
            0 -> {
                DownloadActions.attemptDownload(receiver, DownloadActionContinuation(receiver, value as DownloadMetadata, 2))
            }

            1 -> {
                val item = value as DownloadMetadata
                DownloadActions.removeDownload(receiver, item.isEdition, DownloadActionContinuation(receiver, item, 0))
            }

            2 -> {
                DownloadActions.resumeDownload(receiver, DownloadActionContinuation(receiver, value as DownloadMetadata, 1))
            }

            3 -> {
                val message = value as DebugValue
                // A message that resolves to null is still shown, as an empty toast.
                DuckToast.showToast(receiver.requireContext(), message.resolve(receiver.requireContext()).orEmpty())
            }

            4 -> {
                val event = value as FeatureDialogContent
                val args = bundleOf("content" to event, "key" to "EDITION_DETAILS_FRAGMENT")
                val navController = receiver.findNavController()
                // Only navigate when the current destination offers the popup action
                if (navController.currentDestination?.getAction(R.id.to_feature_popup) != null) {
                    // NavController.navigate throws when the action cannot be found from the
                    // current destination, so the check above turns that case into a no-op.
                    navController.navigate(
                        R.id.to_feature_popup,
                        args,
                        defaultOptions,
                        null
                    )
                }
            }

            5 -> {
                val mode = value as ReaderMode.Edition
                receiver.navigateFragment(DeepLinkFactory.readerOptions(mode, null), null)
            }

            else -> {
                // Any tag other than 0 to 5 lands here, negative ones included.
                val event = value as CollectionNavArgs
                receiver.navigateFragment(DeepLinkFactory.collectionOptions(
                    event, receiver.getString(R.string.collection_back_to_edition)
                ), defaultOptions)
            }
        }

        // The result is always Unit, whichever branch ran.
        return Unit
    }
}
