/*
 * Chooses one repository sync from `type`: 0 syncs click areas, 1 syncs discover infos, and every
 * other value syncs interaction decisions.
 */
package app.comic.store

import app.callbacks.syncClickAreas
import app.callbacks.syncDiscoverInfos
import app.callbacks.syncInteractionDecisions

suspend fun loadInteractions(
    type: Int, // selects which sync runs for the given ids
    db: InteractionRepository,
    interactionIds: List<Long>,
) {
    // Negative values and values above 1 fall through to the decision sync.
    when (type) {
        0 -> db.syncClickAreas(interactionIds)
        1 -> db.syncDiscoverInfos(interactionIds)
        else -> db.syncInteractionDecisions(interactionIds)
    }
}
