package nl.garnolin.donaldduck.presentation.achievements.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
 * lists those stored for it; visible tells whether that list has anything to show.
 */
internal class AchievementsViewModel(
    private val repository: AchievementsRepository,
    private val dao: AchievementDatabase,
    private val profileRepository: ProfileRepository
) : ViewModel() {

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
                val achievements = toAchievementList(AchievementMapper.fromCacheEntities(dao.findAchievements(profileId)))
                _items.value = achievements
                _visible.value = achievements.isNotEmpty()
            }
            _progress.value = false
        }
    }

    fun onClick(achievement: Achievement) {
        _clicks.value = achievement
    }
}
