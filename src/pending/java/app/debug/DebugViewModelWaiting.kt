// app.debug.DebugViewModel (src/main/java/app/debug/DebugViewModel.kt): the pieces moved aside
// unchanged as its cache rows came in (s19), with the imports they name: the other constructor
// parameters (`app.dispatch9.TypedHolder`'s databases and local store, `app.environment.BackgroundRepository`,
// `BirthdayNotificationHelper`, a `ReaderStorage` with reset and update, a PreferenceStore with restore
// and setFeatureFlag), colorItems (`app.environment.ColorNames`, `app.ui.ColorUtils`,
// `app.ui.ContrastColors`, `app.ui.color.ColorItem`, `mo.r_2`), restore and applyChange
// (`app.debug.dtos.DismissEvent`), and onItemClick's other item types (the nested
// `DebugItem.DebugItemType` kinds, `SelectionDialogItem`, `OpenSurveyEffect`, `ReaderModeType`,
// `ClickAreasItemType`, `app.coroutine.tasks.ClickAreas`, `app.game.GameType`, `app.intents.createIntent`),
// all held nowhere or of other shapes in the build (the build's menu rows are app.debugitems'). No file
// of the first commit makes this class or calls these members. (s22: the birthday rows' actions
// mended to the ones the birthday receivers take, nl.garnolin.donaldduck.action.*.)
import androidx.lifecycle.g0_2
import app.achievements2.AppRestarter
import app.achievements2.PreferenceStore
import app.coroutine.tasks.ClickAreas
import app.debug.dtos.ClearCacheItemType
import app.debug.dtos.ClickAreasItemType
import app.debug.dtos.ConfirmationPopup
import app.debug.dtos.DebugItem
import app.debug.dtos.DebugItem.DebugItemType
import app.debug.dtos.DeeplinkItemType
import app.debug.dtos.DismissEvent
import app.debug.dtos.EnvironmentItemType
import app.debug.dtos.FeatureFlagItem
import app.debug.dtos.ForceRestartType
import app.debug.dtos.NoopItemType
import app.debug.dtos.OpenSurveyEffect
import app.debug.dtos.ReaderModeType
import app.debug.dtos.ResetStateType
import app.debug.dtos.RestartAppType
import app.debug.dtos.SelectableDebugItem
import app.debug.dtos.SelectionDialogItem
import app.debug.dtos.SurveyItemType
import app.dispatch5.MultiHandler
import app.dispatch9.TypedHolder
import app.environment.BackgroundRepository
import app.environment.ColorNames
import app.environment2.EnvironmentStorage
import app.game.GameType
import app.intents.createIntent
import app.profile2.ProfileRepository
import app.coroutine.tasks.ReaderStorage
import app.ui.ColorUtils
import app.ui.ContrastColors
import app.ui.color.ColorItem
import ui.text.FormattedStringResource
import app.ui.text.UiText
import config.remote.RemoteConfigAccessor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mo.r_2
import nl.garnolin.donaldduck.presentation.birthday.services.PostBirthdayNotificationBroadcast
import nl.garnolin.donaldduck.presentation.birthday.services.ScheduleBirthdayNotificationBroadcast

// The constructor's other parameters:
    private val debugFeatureStorage: PreferenceStore,
    private val environmentStorage: EnvironmentStorage,
    private val readerStorage: ReaderStorage,
    private val backgroundRepository: BackgroundRepository,
    private val remoteConfigRepository: RemoteConfigAccessor,
    private val cacheManager: TypedHolder,
    private val birthdayHelper: BirthdayNotificationHelper,
    private val profileRepository: ProfileRepository,
    private val appRestarter : AppRestarter,
    private val coroutineContextProvider: CoroutineDispatcher,
    private val developerCheck: () -> Boolean,

    /**
     * Maps the given colors to named items; each name is [prefix] joined with the color's name.
     */
    fun colorItems(colors: Map<String, Int>?, prefix: String): List<ColorItem> =
        colors?.values?.mapIndexed { index, color ->
            ColorItem(
                "${prefix}_${ColorNames.names[index]}",
                ColorUtils.withAlpha(color, 255),
                // white (-1) or black (-16777216) text, depending on the color
                ContrastColors.pick(ColorUtils.withAlpha(color, 255), -1, -16777216, 128)
            )
        }?.let { r_2.B0(it) } ?: emptyList()

    /**
     * Restores the stored debug preferences through applyChange, so a restart popup or a dismiss
     * event may be posted before the message below is set.
     */
    suspend fun restore() {
        applyChange { debugFeatureStorage.restore() }
        // The message depends only on developerCheck, not on what the restore returned.
        messageQueue.value =
            if (developerCheck.invoke())
                StringResource(R.string.restore_success_message)
            else
                StringResource(R.string.profile_you_are_not_a_developer)
    }

    /**
     * Runs [change]; offers a restart when it asks for one, otherwise dismisses the screen for non-developers.
     */
    suspend fun applyChange(change: suspend () -> Boolean?) {
        // A null or false result both count as "no restart"; for example a change returning null
        // while developerCheck() is false posts DismissEvent, and while it is true posts nothing.
        if (change() == true) {
            dialogEvents.i(
                ConfirmationPopup(
                    RestartAppType,
                    StringResource(R.string.restart_popup_title),
                    StringResource(R.string.restart_popup_message),
                    R.drawable.ic_retry,
                    StringResource(R.string.debug_popup_positive_text),
                    StringResource(R.string.debug_popup_negative_text)
                )
            )
        } else if (!developerCheck()) {
            navigationEvents.i(DismissEvent)
        }
    }

    // onItemClick (`when (val type = item.type)`): its other branches, in their order around the
    // ClearCacheItemType branch:
            is DebugItemType.BirthdayNotification -> {
                // isSchedule picks both the receiver class and the action string below, so the two
                // always match.
                val isScheduleType = (item.type as DebugItemType.BirthdayNotification).isSchedule
                // A missing profile still sends the broadcast, with null name and id extras.
                val profile = profileRepository.getProfile()
                val context = birthdayHelper.context
                context.sendBroadcast(
                    createIntent(
                        context,
                        if (isScheduleType) ScheduleBirthdayNotificationBroadcast::class.java else PostBirthdayNotificationBroadcast::class.java,
                        if (isScheduleType) "nl.garnolin.donaldduck.action.SCHEDULE_BIRTHDAY" else "nl.garnolin.donaldduck.action.POST_BIRTHDAY_NOTIFICATION",
                        extras = mapOf(
                            "birthday_user_name" to profile?.name,
                            "birthday_user_id" to profile?.id
                        )
                    )
                )

                // Only the schedule case sets a message; posting a notification right away leaves
                // messageQueue unchanged.
                if ((item.type as DebugItemType.BirthdayNotification).isSchedule)
                    messageQueue.value = LiteralText("Notification scheduled!")

            }

            // (is ClearCacheItemType: in the class)

            is DebugItemType.ClearDatabase -> {
                val databaseType = (item.type as DebugItemType.ClearDatabase).databaseType
                val databases = cacheManager.databases
                val gameDao = databases.gameDao
                // The database type's ordinal picks what gets deleted; an ordinal above 7 throws
                // before any message is set.
                when (databaseType.ordinal) {
                    0 -> databases.achievementDao.deleteAll()

                    // Removes only the rows of a single game id, unlike branch 3, which covers
                    // many games.
                    1 -> gameDao.deleteByGameId(GameType.EVBEVAN.id)

                    2 -> databases.recentlyReadDao.deleteAll()

                    // Deletes game rows one id at a time for every GameType except
                    // ADVENT_CALENDAR, so that game's rows survive.
                    3 -> GameType.entries
                        .filter { it != GameType.ADVENT_CALENDAR }
                        .forEach { gameDao.deleteByGameId(it.id) }

                    4 -> databases.clearStories()

                    5 -> databases.storyRepository.clear()

                    // The local store is cleared on its own dispatcher, so the clear does not run
                    // on the caller's context.
                    6 -> {
                        val store = cacheManager.localStore
                        withContext(store.dispatcher) { store.clear() }
                    }

                    7 -> databases.favoriteDao.deleteAll()

                    else -> throw NoWhenBranchMatchedException()
                }

                // The enum name gives the message text: a name such as RECENTLY_READ becomes
                // "recently read", and it fills the formatted success string.
                val message = databaseType.name.lowercase().replace("_", " ")
                messageQueue.value =
                    FormattedStringResource(
                        R.string.clear_database_success_message,
                        listOf(message)
                    )
            }

            EnvironmentItemType -> {
                val environmentItems = environmentStorage.environments.map { LiteralText(it.name) }
                // Environment names are lowercased but the selected value is not, so it matches
                // only if it is already lowercase; no match gives -1. When the item is not a
                // SelectableDebugItem or has no LiteralText value, the right side is null.
                val current = environmentItems.indexOfFirst {
                    it.value?.lowercase() == ((item as? SelectableDebugItem)?.value as? LiteralText)?.value
                }
                dialogEvents.i(
                    SelectionDialogItem(
                        item.type,
                        StringResource(R.string.environment_popup_title),
                        R.drawable.ic_public,
                        current,
                        environmentItems
                    )
                )
            }

            // (is DebugItemType.Timeout, DeeplinkItemType: in the class)

            SurveyItemType -> {
                // With no survey URL, a message is shown instead of navigating.
                val url = remoteConfigRepository.getSurveyUrl()
                if (url != null)
                    navigationEvents.i(OpenSurveyEffect(url))
                else
                    messageQueue.value = StringResource(R.string.no_survey_available)
            }

            /**
             * The reader state is reset on the injected dispatcher, and no message or restart
             * follows.
             */
            ResetStateType -> withContext(coroutineContextProvider) { readerStorage.reset() }

            // (is ExecuteEvent: in the class)

            is DebugItemType.FeatureFlag -> {
                // A null key becomes an empty flag name instead of failing.
                val name = (item.type as DebugItemType.FeatureFlag).key ?: ""
                // A hard cast, so a FeatureFlag row that is not a FeatureFlagItem throws
                // ClassCastException here.
                val featureFlagItem = item as FeatureFlagItem
                val isEnabled = featureFlagItem.isEnabled
                val defaultValue = (featureFlagItem.type as DebugItemType.FeatureFlag).defaultValue
                // Goes through applyChange, so a true result from setFeatureFlag offers a restart.
                applyChange { debugFeatureStorage.setFeatureFlag(name, isEnabled, defaultValue) }
            }

            /**
             * In this branch and the two after it, the whole item goes to a store's update, whose
             * Boolean? decides through applyChange whether a restart is offered.
             */
            ForceRestartType -> applyChange { readerStorage.update(item) }

            NoopItemType -> applyChange { environmentStorage.update(item) }

            ReaderModeType -> applyChange { debugFeatureStorage.update(item) }

            ClickAreasItemType -> {
                // The choices follow ClickAreas declaration order, so the index found below lines
                // up with the enum entries.
                val clickAreaTypes = ClickAreas.entries.map { LiteralText(it.label) }
                val current = clickAreaTypes.indexOfFirst {
                    // Compares exactly, without lowercasing as the environment branch does; no
                    // match gives a selected index of -1.
                    it.value == ((item as? SelectableDebugItem)?.value as? LiteralText)?.value
                }
                dialogEvents.i(
                    SelectionDialogItem(
                        item.type,
                        StringResource(R.string.click_areas_popup_title),
                        R.drawable.ic_reading,
                        current,
                        clickAreaTypes
                    )
                )
            }
