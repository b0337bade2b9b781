/*
 * Bundles the repository and tracker providers with the added and removed feedback messages that
 * both collection toggles read and emit.
 */
package app.profile.compose

import analytics2.AnalyticsTracker
import inject.UseCase
import nl.garnolin.donaldduck.presentation.R
import app.collection3.CollectionRepository
import ui.text.StringResource

class CollectionActions(
    val collectionRepository: UseCase<CollectionRepository>,
    val tracker: UseCase<AnalyticsTracker>,
) : ConstraintsListener {
    /**
     * Each message is built once per instance and emitted as-is after a successful toggle.
     */
    val removedMessage = StringResource(R.string.message_removed_from_collection)
    val addedMessage = StringResource(R.string.message_added_to_collection)
}
