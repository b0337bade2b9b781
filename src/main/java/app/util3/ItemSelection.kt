package app.util3

import app.content.HomepageManager
import app.feed.model.ClaimBase
import app.feed.model.DiscoverRow
import app.feed.model.GiveawayItem
import app.privovan.result.Success

/**
 * Changes the giveaways of the page that [manager] holds: each giveaway for which [selector] is
 * true is replaced by what [transform] makes of it, in its row and place; the page is shown again.
 * A page not loaded (yet) is left as it is. (Its frame: app.homepage.ContinuationStartCallback.)
 */
suspend fun loadSelectedItem(
    manager: HomepageManager,
    selector: (GiveawayItem) -> Boolean,
    transform: (GiveawayItem) -> ClaimBase,
) {
    val page = manager.uiState.value as? Success<*> ?: return
    @Suppress("UNCHECKED_CAST")
    val rows = page.data as List<DiscoverRow>
    manager.uiState.value = Success(rows.map { row ->
        DiscoverRow(row.items.map { item -> if (item is GiveawayItem && selector(item)) transform(item) else item })
    })
}
