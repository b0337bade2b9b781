// Pieces of app.birthday.AchievementStateCollector moved aside unchanged (s8, shell): the class came
// into the build with mode 0 (the birthday calendars that birthday.BirthdayScheduler schedules); mode 1,
// the achievement details state of app.achievements3.AchievementsViewModel (its constructor and its
// emit branch, the when's else), waits for that view model's items: the view model is in (s16), but
// its achievement nodes and page items (achievementdata, achievementitems, the animation kinds, the
// grid span count, errormapping) are held nowhere. Each goes back into the class when what it names is in the build.

// AchievementStateCollector: the imports of the moved pieces
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Loading
import achievementdata.AchievementNode
import achievementitems.AchievementPageContent
import achievementitems.MetaItem
import achievementitems.ObjectiveItem
import achievementitems.SearchItem
import achievementitems.SearchItemType
import androidx.lifecycle.viewModelScope
import app.achievements3.AchievementPageTitle
import app.achievements3.AchievementsViewModel
import app.achievements3.BlinkAnimation
import app.achievements3.BlinkThenFadeNotAchieved
import app.achievements3.DetailsView
import app.achievements3.ItemsInGroup
import app.achievements3.NoAnimation
import app.achievements3.PathAnimation
import app.achievements3.PathThenFadeNotAchieved
import app.ui.filterVisible
import app.ui.flattenNodes
import app.ui.toArea
import errormapping.toErrorResult
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.achievements.Achievement.Type as AchievementType
import nl.garnolin.donaldduck.presentation.R
import personalized.PersonalizedUtils
import ui.text.FormattedStringResource
import ui.text.GridSpanCount
import ui.text.LiteralText
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// AchievementStateCollector, constructor 1 (mode 1):
    // Constructor 1: achievement ViewState update
    constructor(
        flag: Boolean,
        viewModel: AchievementsViewModel,
        achievementId: Int?
    ) {
        // Mode 1 keeps the view model in source and the achievement id in payload; flag then picks
        // which part of the view model's state each emitted result updates: false targets the
        // details view and true the main view, in the success, failure and loading branches alike.
        mode = 1
        this.source = viewModel
        this.flag = flag
        payload = achievementId
    }

// AchievementStateCollector.emit, the when's else (mode 1):
            else -> {
                // Update AchievementsState view
                val result = value as Result<List<AchievementNode>>
                // Every branch below writes through state.update, which replaces the state with a
                // copy, so fields not named in copy keep their current values.
                val viewModel = source as AchievementsViewModel
                val stateFlow = viewModel.state
                if (result is Success) {
                    // On the details path, payload must hold a non-null Int or the cast throws;
                    // the main view path further down reads its id from the view model instead.
                    if (!flag) {
                        // Details view: find initial achievement
                        val achievements = result.value
                        val achId = payload as Int
                        // The flattened nodes are searched so the id can match a nested child as
                        // well as a root; if several nodes share the id, the first in flattened
                        // order wins.
                        val initial = achievements.flattenNodes().firstOrNull { it.id == achId }
                        if (initial == null) {
                            // When the id is not found, the details view becomes an Empty error
                            // result, but only if a details view is already present; a null
                            // detailsView stays null because the let never runs.
                            stateFlow.update { current ->
                                current.copy(
                                    detailsView = current.detailsView
                                        ?.let { DetailsView(Empty.empty.toErrorResult()) }
                                )
                            }
                            return
                        }
                        // Prepare details item
                        val config = initial.configuration
                        val progress = initial.progress
                        val subtitle = initial.subtitle
                        val title = initial.title
                        val type = initial.type
                        val children = initial.children
                        val cover = when (type) {
                            AchievementType.SINGLE -> initial.getCoverUrl(true)
                                ?: initial.getImageUrl("cover")
                            else -> initial.getImageUrl("cover")
                        }
                        // Picks the node whose achievedDate labels the page. A non-objective with
                        // children uses its last achieved child, or null if none is achieved. An
                        // objective uses itself only once every child is achieved. An achievement
                        // without children uses itself. A null choice leaves achievedDate null.
                        val lastChild = if (children != null && children.isNotEmpty()) {
                            if (type != AchievementType.OBJECTIVE)
                                children.lastOrNull { it.isAchieved() }
                            else if (children.all { it.isAchieved() }) initial else null
                        } else initial
                        val achievedDate = lastChild?.achievedDate
                        // Objective and meta pages show their children as grid items, each type
                        // with its own span count resource; every other type gets one page with
                        // cover, progress and hint in place of items.
                        val detailItem = when (type) {
                            AchievementType.OBJECTIVE -> {
                                // Objective
                                val content = AchievementPageContent(
                                    title?.let { LiteralText(it) },
                                    subtitle?.let { LiteralText(it) },
                                    initial.getImageUrl("cover"),
                                    items = children?.map { child ->
                                        ObjectiveItem(child.title, child.isAchieved())
                                    },
                                    gridSpanCount = GridSpanCount(R.integer.objective_grid_span_count),
                                    label = PersonalizedUtils.formatDate(
                                        R.string.achieved_label_since,
                                        achievedDate
                                    )
                                )
                                Success(content)
                            }

                            AchievementType.META -> {
                                // Meta
                                val content = AchievementPageContent(
                                    title?.let { LiteralText(it) },
                                    subtitle?.let { LiteralText(it) },
                                    initial.getImageUrl("cover"),
                                    items = children?.map { child ->
                                        MetaItem(child.getCoverUrl(true))
                                    },
                                    gridSpanCount = GridSpanCount(R.integer.meta_grid_span_count),
                                    label = PersonalizedUtils.formatDate(
                                        R.string.achieved_label_since,
                                        achievedDate
                                    )
                                )
                                Success(content)
                            }

                            else -> {
                                // Other types
                                val content = AchievementPageContent(
                                    title?.let { LiteralText(it) },
                                    subtitle?.let { LiteralText(it) },
                                    label = PersonalizedUtils.formatDate(
                                        R.string.achieved_label_since,
                                        achievedDate
                                    ),
                                    coverUrl = when (type) {
                                        AchievementType.SINGLE -> initial.getCoverUrl(true)
                                            ?: initial.getImageUrl("cover")
                                        else -> initial.getImageUrl("cover")
                                    },
                                    progress = if (config?.visible == false) null else {
                                        // Progress is measured against a target from the first
                                        // child not yet achieved, or the last child if all are
                                        // achieved, or the achievement itself when it has no
                                        // children. The current count always comes from the
                                        // achievement's own progress. Both progress and hint are
                                        // dropped only when the configuration says visible is
                                        // false.
                                        val base = children?.takeIf { it.isNotEmpty() }
                                            ?.let { it.firstOrNull { !it.isAchieved() } ?: it.last() }
                                            ?: initial
                                        // Example: a target of 5 and a current count of 3 give
                                        // 3/5*100 = 60. A current of 7 is clamped to 5 and gives
                                        // 100. A missing target becomes 1 through max, so there is
                                        // never a division by zero. A missing current counts as 0.
                                        val max =
                                            max(1, base.rules?.target ?: 0)
                                        min(100, (min(max, progress?.current ?: 0).toFloat() / max * 100).roundToInt())
                                    },
                                    hint = if (config?.visible == false) null else {
                                        val base = children?.takeIf { it.isNotEmpty() }
                                            ?.let { it.firstOrNull { !it.isAchieved() } ?: it.last() }
                                            ?: initial
                                        // The hint repeats the same base choice and clamping as
                                        // text, so a target of 5 and a current of 3 give "3/5".
                                        val target =
                                            max(1, base.rules?.target ?: 0)
                                        val text = "${min(target, progress?.current ?: 0)}/$target"
                                        // A missing or blank event shows the count as plain text,
                                        // a known event name wraps it in its own string resource,
                                        // and any other non-blank event falls back to the click
                                        // areas hint.
                                        when (initial.rules?.event?.takeIf { it.isNotBlank() }) {
                                            null -> LiteralText(text)
                                            "GAME_PLAYED", "QUIZ_SOLVED" -> FormattedStringResource(
                                                R.string.achievements_hint_played,
                                                listOf(text)
                                            )

                                            "EDITION_READ", "PAGE_READ", "COMIC_READ" -> FormattedStringResource(
                                                R.string.achievements_hint_read,
                                                listOf(text)
                                            )

                                            "COMIC_SAVED" -> FormattedStringResource(
                                                R.string.achievements_hint_downloaded,
                                                listOf(text)
                                            )

                                            "FAVOURITED" -> FormattedStringResource(
                                                R.string.achievements_hint_favourited,
                                                listOf(text)
                                            )

                                            "POLL_VOTED" -> FormattedStringResource(
                                                R.string.achievements_hint_voted,
                                                listOf(text)
                                            )

                                            "PROFILE_PICTURE_CHANGED", "BACKGROUND_CHANGED" ->
                                                FormattedStringResource(
                                                    R.string.achievements_hint_changed,
                                                    listOf(text)
                                                )

                                            "APP_STARTED" -> FormattedStringResource(
                                                R.string.achievements_hint_app_startup,
                                                listOf(text)
                                            )

                                            else -> FormattedStringResource(
                                                R.string.achievements_hint_click_areas,
                                                listOf(text)
                                            )
                                        }
                                    }
                                )
                                Success(content)
                            }
                        }
                        // The prepared item replaces the details view even when none was present,
                        // unlike the not-found case above; the return keeps the main view path
                        // from running.
                        stateFlow.update { current ->
                            current.copy(detailsView = DetailsView(detailItem))
                        }
                        return
                    }
                    // MainView flow: filter visible, then map to SearchItems
                    val achievements = result.value
                    val isBoard = viewModel.isBoard
                    // Which nodes count as visible depends on whether the view model is a board,
                    // and the same filter runs again on the items below, so hidden nodes are
                    // dropped at both levels.
                    val visible = achievements.filterVisible(isBoard)
                    val selfId = viewModel.achievementId
                    // Without its own id, the page lists every visible root (parentId null). With
                    // an id, it shows just that achievement, or nothing if the achievement is
                    // absent or filtered out, which leads to the Empty result further down.
                    val selected = if (selfId == null) {
                        visible.filter { it.parentId == null }
                    } else {
                        val found = AchievementsViewModel.findAchievement(selfId, visible)
                        found?.let { listOf(it) } ?: emptyList()
                    }
                    // The first selected node's parent supplies the page title; in the root list
                    // parentId is null, so the default AchievementPageTitle is used.
                    val headerParentId = selected.firstOrNull()?.parentId
                    val parent =
                        headerParentId?.let { AchievementsViewModel.findAchievement(it, visible) }
                    val pageTitle = parent?.title?.let { LiteralText(it) }
                        ?: AchievementPageTitle
                    val subtitleText = LiteralText(selected.firstOrNull()?.title)
                    // Subtitle and cover are shown only on a single achievement page; the root
                    // list leaves both null.
                    val pageSubtitle = if (selfId != null) subtitleText else null
                    val backgroundUrl = selected.firstOrNull()?.getImageUrl("background")
                    val coverUrl = if (selfId != null) backgroundUrl else null
                    // Lowercasing makes the match ignore case, so blink and Blink give the same
                    // animation; a missing or unknown name gives NoAnimation.
                    val animKey = selected.firstOrNull()?.configuration?.animationType?.lowercase()
                    val animationType = when (animKey) {
                        "blink" -> BlinkAnimation
                        "blinkthenfadenotachieved" -> BlinkThenFadeNotAchieved
                        "path" -> PathAnimation
                        "paththenfadenotachieved" -> PathThenFadeNotAchieved
                        else -> NoAnimation
                    }
                    // In the root list, each root becomes one item itself. On a single achievement
                    // page, its children become the items. The per-achievement lists are joined in
                    // order by flatten below. Each item's image falls back to the not-achieved
                    // image when getCoverUrl gives null.
                    val searchItems = selected.map { achievement ->
                        val items = if (selfId == null) {
                            listOf(achievement)
                        } else {
                            achievement.children ?: emptyList()
                        }
                        items
                            .filterVisible(isBoard)
                            .map { child ->
                                SearchItem(
                                    id = child.id,
                                    title = child.title,
                                    imageUrl = child.getCoverUrl(!isBoard)
                                        ?: child.getImageUrl("not-achieved"),
                                    area = child.clickArea?.toArea(),
                                    isAchieved = child.isAchieved(),
                                    type = when (child.type) {
                                        // Only the listed types map by name; every other type,
                                        // SINGLE included, is shown as SINGLE.
                                        AchievementType.OBJECTIVE -> SearchItemType.OBJECTIVE
                                        AchievementType.META -> SearchItemType.META
                                        AchievementType.GROUP -> SearchItemType.GROUP
                                        AchievementType.BOARD -> SearchItemType.BOARD
                                        AchievementType.UNKNOWN -> SearchItemType.UNKNOWN
                                        else -> SearchItemType.SINGLE
                                    }
                                )
                            }
                    }
                    val group = ItemsInGroup(
                        pageTitle,
                        pageSubtitle,
                        coverUrl,
                        animationType,
                        searchItems.flatten()
                    )
                    // An empty group sets the main view to an Empty error result right away,
                    // without launching anything.
                    if (group.items.isEmpty()) {
                        stateFlow.update { state ->
                            state.copy(
                                mainView = state.mainView.copyWithItems(
                                    Empty.empty.toErrorResult()
                                )
                            )
                        }
                    } else {
                        // On a board, items without an image are removed after the emptiness
                        // check, so this Success can still hold an empty list.
                        val itemsResult = Success(
                            group.items
                                .filter { !isBoard || it.imageUrl != null }
                                .toImmutableList()
                        )
                        // Nothing is written to state here; profileSync gets both the items and
                        // the group and runs in the view model's scope with viewModel.scope as
                        // context, so it can finish after emit has returned.
                        viewModel.viewModelScope.launch(viewModel.scope) {
                            viewModel.profileSync(itemsResult, group)
                        }
                    }
                } else if (result is Failure) {
                    val errType = result.errorType
                    // A failure goes to the view chosen by flag. True puts the error in the main
                    // view and keeps the details item. False puts it in the details view, only
                    // when one is present, and keeps the main items.
                    stateFlow.update { current ->
                        val main = current.mainView
                        val detail = current.detailsView
                        current.copy(
                            mainView = main.copyWithItems(
                                (if (flag) errType.toErrorResult() else null)
                                    ?: main.items
                            ),
                            detailsView = detail?.let {
                                DetailsView(
                                    (if (flag) null else errType.toErrorResult())
                                        ?: it.item
                                )
                            }
                        )
                    }
                } else {
                    // Loading state
                    stateFlow.update { current ->
                        val main = current.mainView
                        val detail = current.detailsView
                        // Any result that is neither Success nor Failure counts as loading and is
                        // routed by flag like a failure, with a new Loading replacing the item of
                        // the targeted view.
                        current.copy(
                            mainView = main.copyWithItems(
                                (if (flag) Loading() else null)
                                    ?: main.items
                            ),
                            detailsView = detail?.let {
                                DetailsView(
                                    (if (flag) null else Loading())
                                        ?: it.item
                                )
                            }
                        )
                    }
                }
            }
