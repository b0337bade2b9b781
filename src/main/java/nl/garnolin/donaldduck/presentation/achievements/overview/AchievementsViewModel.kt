package nl.garnolin.donaldduck.presentation.achievements.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics2.AnalyticsTracker
import nl.garnolin.donaldduck.domain.achievements.`Achievement$Type`
import app.reader3.EventLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import achievements.mapping.AchievementMapper
import app.achievement.AchievementDatabase
import app.achievements.AchievementsRepository
import app.privovan.result.Failure
import app.profile2.ProfileRepository
import collection.toAchievementList
import kotlinx.coroutines.launch
import model.Achievement

/**
 * The achievements overview: syncs the selected profile's achievements from the backend, then
 * lists those stored for it; visible tells whether that list has anything to show. Given an
 * achievement's "id" (the overview's group argument, the board's extra; -1 counts as none), as
 * the achievements view model of app/achievements3 reads it, it lists that
 * achievement's children instead. As that view model does, it tracks a board opened
 * ("achievement_board_open") or closed ("achievement_board_closed": the board's view model
 * cleared, its "is_board" extra set) and an achievement opened ("achievement_clicked"), each with
 * the achievement's id.
 */
internal class AchievementsViewModel(
    private val repository: AchievementsRepository,
    private val dao: AchievementDatabase,
    private val profileRepository: ProfileRepository,
    savedStateHandle: SavedStateHandle,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    private val achievementId = savedStateHandle.get<Int>("id")?.takeIf { it != -1 }
    private val isBoard: Boolean = savedStateHandle.get<Boolean>("is_board") ?: false

    private val _progress = MutableLiveData(true)
    val progress: LiveData<Boolean> = _progress
    private val _visible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = _visible
    private val _items = MutableLiveData<List<Achievement>>()
    val items: LiveData<List<Achievement>> = _items
    private val _error = MutableLiveData<Any>()
    val error: LiveData<Any> = _error
    // Each tap reaches the screen once: a screen made again (back from the overview it opened)
    // does not act on it again.
    private val _clicks = EventLiveData<Achievement>()
    val clicks: LiveData<Achievement> = _clicks

    // Taps of the Compose overviews (AchievementsOverviewFragment, AchievementsGroupOverviewFragment),
    // as app/achievements3's view model tells them apart: an achievement's id for its details, a
    // board's id to open the board.
    val clickEvents = EventLiveData<Int>()
    val openEvents = EventLiveData<Int>()

    init {
        load(achievementId)
    }

    /** Syncs, then lists the stored achievements, or the children of the achievement of [id]. */
    private fun load(id: Int?) {
        viewModelScope.launch {
            val result = repository.syncAchievements()
            if (result is Failure) _error.value = result.errorType
            val profileId = profileRepository.getSelectedProfile()?.id
            if (profileId != null) {
                val stored = toAchievementList(AchievementMapper.fromCacheEntities(dao.findAchievements(profileId)))
                val achievements = if (id == null) stored else findAchievement(id, stored)?.children.orEmpty()
                _items.value = achievements
                _visible.value = achievements.isNotEmpty()
            }
            _progress.value = false
        }
    }

    /**
     * A tap in the Compose overviews, as app/achievements3's view model (onAchievementClicked)
     * handles it: a board is tracked and opened, a group's achievements are
     * loaded in its place, any other achievement is tracked and its details opened.
     */
    fun onAchievementClicked(achievement: Achievement) {
        when (achievement.type) {
            `Achievement$Type`.BOARD -> {
                tracker.trackAction("achievement_board_open", mapOf("id" to achievement.id.toString()))
                openEvents.setValue(achievement.id)
            }
            `Achievement$Type`.GROUP -> {
                _progress.value = true
                load(achievement.id)
            }
            else -> {
                tracker.trackAction("achievement_clicked", mapOf("id" to achievement.id.toString()))
                clickEvents.setValue(achievement.id)
            }
        }
    }

    fun onClick(achievement: Achievement) {
        // Tracked before the tap reaches the screen; a group, which the overview opens, is not.
        when (achievement.type) {
            `Achievement$Type`.BOARD -> tracker.trackAction("achievement_board_open", mapOf("id" to achievement.id.toString()))
            `Achievement$Type`.GROUP -> Unit
            else -> tracker.trackAction("achievement_clicked", mapOf("id" to achievement.id.toString()))
        }
        _clicks.setValue(achievement)
    }

    override fun onCleared() {
        if (isBoard) tracker.trackAction("achievement_board_closed", mapOf("id" to achievementId.toString()))
    }

    /** The achievement of [id] among [achievements] and their children. */
    private fun findAchievement(id: Int, achievements: List<Achievement>): Achievement? =
        achievements.firstOrNull { it.id == id } ?: achievements.firstNotNullOfOrNull { findAchievement(id, it.children.orEmpty()) }
}
