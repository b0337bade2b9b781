package nl.garnolin.donaldduck.presentation.achievements.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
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
 * the first commit's achievements view model (app/achievements3) reads it, it lists that
 * achievement's children instead.
 */
internal class AchievementsViewModel(
    private val repository: AchievementsRepository,
    private val dao: AchievementDatabase,
    private val profileRepository: ProfileRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val achievementId = savedStateHandle.get<Int>("id")?.takeIf { it != -1 }

    private val _progress = MutableLiveData(true)
    val progress: LiveData<Boolean> = _progress
    private val _visible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = _visible
    private val _items = MutableLiveData<List<Achievement>>()
    val items: LiveData<List<Achievement>> = _items
    private val _error = MutableLiveData<Any>()
    val error: LiveData<Any> = _error
    private val _clicks = MutableLiveData<Achievement>()
    val clicks: LiveData<Achievement> = _clicks

    init {
        viewModelScope.launch {
            val result = repository.syncAchievements()
            if (result is Failure) _error.value = result.errorType
            val profileId = profileRepository.getSelectedProfile()?.id
            if (profileId != null) {
                val stored = toAchievementList(AchievementMapper.fromCacheEntities(dao.findAchievements(profileId)))
                val achievements = if (achievementId == null) stored else findAchievement(achievementId, stored)?.children.orEmpty()
                _items.value = achievements
                _visible.value = achievements.isNotEmpty()
            }
            _progress.value = false
        }
    }

    fun onClick(achievement: Achievement) {
        _clicks.value = achievement
    }

    /** The achievement of [id] among [achievements] and their children, as the first commit finds it. */
    private fun findAchievement(id: Int, achievements: List<Achievement>): Achievement? =
        achievements.firstOrNull { it.id == id } ?: achievements.firstNotNullOfOrNull { findAchievement(id, it.children.orEmpty()) }
}
