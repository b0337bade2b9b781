package achievementdetails

import achievementgrid.ColumnCount
import achievementitems.AchievementItem
import achievements.mapping.AchievementMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.achievement.AchievementDatabase
import app.profile2.ProfileRepository
import model.Achievement

/**
 * The details of the achievement whose id the sheet's argument "achievementId" names, as stored for
 * the selected profile; AchievementDetailsFragment observes achievementDetailsFlow: whether to show
 * an icon, the progress bar's fill and text, the items' columns and the items. Its fill is the
 * share of its steps done (none when its configuration hides the progress bar); its items are its
 * sub-achievements, as tiles when each has an image.
 */
class AchievementDetailsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dao: AchievementDatabase,
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    /** What the sheet shows; a null field hides its view. */
    data class UiState(
        val icon: Boolean,
        val fillPercentage: Int?,
        val rewardProgress: String?,
        val columns: ColumnCount?,
        val items: List<AchievementItem>?,
    )

    val achievementDetailsFlow: LiveData<UiState> = liveData {
        val id = savedStateHandle.get<Int>("achievementId") ?: return@liveData
        val profileId = profileRepository.getSelectedProfile()?.id ?: return@liveData
        val achievement = find(AchievementMapper.fromCacheEntities(dao.findAchievements(profileId)), id) ?: return@liveData
        emit(toUiState(achievement))
    }

    private fun find(achievements: List<Achievement>, id: Int): Achievement? =
        achievements.firstOrNull { it.id == id } ?: achievements.firstNotNullOfOrNull { find(it.children.orEmpty(), id) }

    private fun toUiState(achievement: Achievement): UiState {
        val progress = achievement.progress?.takeIf { it.count > 0 && achievement.configuration?.showProgressBar != false }
        val children = achievement.children?.takeIf { it.isNotEmpty() }
        return UiState(
            icon = achievement.images.isNotEmpty(),
            fillPercentage = progress?.let { it.progress * 100 / it.count },
            rewardProgress = progress?.let { "${it.progress}/${it.count}" },
            columns = children?.let { if (it.all { child -> child.images.isNotEmpty() }) ColumnCount.GRID else ColumnCount.LIST },
            items = children?.map { AchievementItem(it.id, it.title, it.achievedDate != null) },
        )
    }
}
