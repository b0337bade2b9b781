/*
 * Backs the achievements screen. It reads an achievement id, a board flag and a deeplink id from
 * saved state, publishes a ViewState through an async channel, and starts loading achievements as
 * soon as it is created. Clicks are routed by item kind into one of three outcomes: an analytics
 * event plus an id event, a message update on the state, or a further load for the item's id. On
 * clearing, a board screen logs its close and the per-instance cache entry is dropped.
 * findAchievement searches a nested achievement tree by id.
 */
package app.achievements3

import analytics2.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.achievements.AchievementsRepository
import app.reader3.EventLiveData
import app.privovan.result.Loading
import app.jobs.CoroutineContextHolder
import coroutines.launch
import app.auth2.AsyncChannel
import flows.asyncUpdateChannel
import items.SearchItem
import java.util.UUID
import model.Achievement
import nl.garnolin.donaldduck.presentation.R
import search.SearchHistory
import ui.text.StringResource
import app.continuation2.GeneralUtils

class AchievementsViewModel(
    private val repository: AchievementsRepository,
    private val tracker: AnalyticsTracker,
    private val fetchResources: SearchHistory,
    savedStateHandle: SavedStateHandle,
    private val scopeHolder: CoroutineContextHolder
) : ViewModel() {

    /**
     * A stored id of -1 counts as no id, so the screen behaves as the top-level list: no up icon
     * and no header placeholder.
     */
    private val achievementId = savedStateHandle.get<Int?>("id")?.takeIf { it != -1 }
    private val isBoard: Boolean = savedStateHandle.get<Boolean?>("is_board") ?: false
    private val deeplinkId = savedStateHandle.get<Int?>("deeplinkId")?.takeIf { it != -1 }
    /**
     * A random key made once, on first read; onCleared passes it to clearCacheEntry.
     */
    private val cacheId by lazy { UUID.randomUUID().toString() }
    val clickEvents = EventLiveData<Int>()
    val openEvents = EventLiveData<Int>()

    val viewState: AsyncChannel<ViewState>

    // Analytics properties
    val screenEvent = if (isBoard) {
        val id = (achievementId?.toString() ?: null)
        "clubhuis / achievements / board / $id"
    } else {
        val id = (achievementId?.toString() ?: null)
        // For example, id 7 gives "clubhuis / achievements / 7" and no id gives "clubhuis /
        // achievements".
        if (id != null) "clubhuis / achievements / $id" else "clubhuis / achievements"
    }

    init {
        // Both lists start as Loading, but the header only gets a Loading placeholder when a
        // specific achievement was requested.
        viewState = asyncUpdateChannel(ViewState(
            toolbar = StripViewItem.defaultToolbar,
            hasNavigationUpIcon = achievementId != null,
            message = null,
            mainView = MainView(
                backgroundUri = null,
                animation = ConstraintsListener.defaultAnimation,
                header = if (achievementId != null) Loading() else null,
                items = Loading()
            ),
            detailsView = null
        ))
        viewModelScope.launch(scopeHolder) {
            // This first load passes no item id; the else branch of onAchievementClicked loads
            // again with an item's id.
            repository.loadAchievements(null)
        }
    }

    override fun onCleared() {
        if (isBoard) {
            val id = achievementId.toString()
            GeneralUtils.putPair(
                "id",
                id,
                tracker,
                "achievement_board_closed"
            )
        }
        // Runs for every screen, board or not, after the optional close event.
        repository.clearCacheEntry(cacheId)
    }

    fun onAchievementClicked(item: SearchItem) {
        when (item.kind) {
            SearchItem.Kind.BOARD -> {
                // Log the board open event
                GeneralUtils.putPair(
                    "id",
                    item.id.toString(),
                    tracker,
                    "achievement_board_open"
                )
                openEvents.postValue(item.id)
            }

            SearchItem.Kind.BADGE -> {
                // Log the achievement click event
                GeneralUtils.putPair(
                    "id",
                    item.id.toString(),
                    tracker,
                    "achievement_clicked"
                )
                clickEvents.postValue(item.id)
            }

            SearchItem.Kind.COMING_SOON -> {
                // Retries until the new state is swapped in atomically
                do {
                    // Only the message changes; every other field is copied from the value just
                    // read, so a concurrent update to the state is not overwritten.
                    val value = viewState.value
                } while (!viewState.compareAndSet(value, value.copy(message = StringResource(R.string.coming_soon_action))))
            }

            else -> {
                viewModelScope.launch(scopeHolder) {
                    repository.loadAchievements(item.id)
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun findAchievement(id: Int, achievements: List<Achievement>): Achievement? {
            // Depth-first in list order: each achievement is checked before its children, and its
            // whole subtree before the next sibling. So with [A(1, children [B(2)]), C(2)], id 2
            // yields B.
            for (achievement in achievements) {
                if (achievement.id == id) {
                    return achievement
                }
                val children = achievement.children
                if (children != null) {
                    val nestedAchievement = findAchievement(id, children)
                    if (nestedAchievement != null) {
                        return nestedAchievement
                    }
                }
            }
            // Reached for an empty list, or when no node at any depth matches.
            return null
        }
    }
}
