/*
 * Implements one suspending function whose behaviour is fixed by the constructor used. Each
 * constructor stores a mode number and the objects that body needs, and invoke switches on that
 * mode. The shared fields owner and broadcastTarget hold differently typed objects per mode and
 * are cast back inside the matching branch, so each field must only be read by the branch of the
 * constructor that set it. The param argument is reinterpreted the same way: a flow collector in
 * mode 0, a Profile in mode 1, ignored in modes 2 and 3.
 */
package app.coroutine.tasks

import accounts.AccountMatch
import app.achievements.AchievementsRepository
import app.achievements.HoedzoekersSyncJob
import adapters.ActionAdapter
import android.content.Context
import androidx.room.CoroutinesRoom
import flows.CollectingFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import local.AchievementsFlow
import local.AchievementsQuery
import matching.BirthdayMatcher
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.birthday.services.PostBirthdayNotificationBroadcast
import nl.garnolin.donaldduck.presentation.birthday.services.ScheduleBirthdayNotificationBroadcast
import notifications.PostNotificationAction
import notifications.ScheduleAction
import notifications.ScheduleCollector
import profiles.ProfileFlows
import app.privovan.result.Failure
import app.privovan.result.Success
import time.ClockUtils
import transforms.FlowTransforms
import users.UserMatch
import util.DateFields
import util.FlowSteps

/**
 * Suspending block shared by several callers; [mode] selects which body runs:
 * 0 emits a profile id, 1 observes a profile's achievements,
 * 2 posts a birthday notification, 3 schedules birthday notifications.
 */
class BirthdayNotificationSuspend : suspend (Any?) -> Any? {
    private val mode: Int
    /**
     * Holds ProfileIdLookups in mode 0, AchievementsRepository in mode 1 and a Context in modes 2
     * and 3; invoke casts it according to mode.
     */
    private val owner: Any?
    private val flag: Boolean
    /**
     * firstText and secondText change meaning per mode: a known id and a lookup key in mode 0,
     * Profile values in mode 2, ScheduleAction arguments in mode 3; mode 1 leaves both null.
     */
    private val firstText: String?
    private val secondText: String?
    private val broadcastTarget: Any?

    constructor(firstText: String?, flag: Boolean, lookups: ProfileIdLookups, secondText: String?) {
        mode = 0
        this.firstText = firstText
        this.flag = flag
        owner = lookups
        this.secondText = secondText
        broadcastTarget = null
    }

    constructor(repository: AchievementsRepository, flag: Boolean) {
        mode = 1
        owner = repository
        this.flag = flag
        firstText = null
        secondText = null
        broadcastTarget = null
    }

    constructor(
        flag: Boolean,
        firstText: String?,
        secondText: String?,
        broadcast: PostBirthdayNotificationBroadcast,
        context: Context
    ) {
        mode = 2
        this.flag = flag
        this.firstText = firstText
        this.secondText = secondText
        broadcastTarget = broadcast
        owner = context
    }

    constructor(
        broadcast: ScheduleBirthdayNotificationBroadcast,
        flag: Boolean,
        context: Context,
        firstText: String?,
        secondText: String?
    ) {
        mode = 3
        broadcastTarget = broadcast
        this.flag = flag
        owner = context
        this.firstText = firstText
        this.secondText = secondText
    }

    override suspend fun invoke(param: Any?): Any? {
        when (mode) {
            0 -> {
                val lookups = owner as ProfileIdLookups
                @Suppress("UNCHECKED_CAST")
                val collector = param as FlowCollector<String?>
                // A non-null firstText skips both lookups and is emitted unchanged.
                val knownId = firstText
                if (knownId != null) {
                    collector.emit(knownId)
                    return Unit
                }
                // flag selects the lookup: true uses alternativeLookup and reads an AccountMatch
                // id, false uses defaultLookup and reads a UserMatch id; both search with
                // secondText.
                if (flag) {
                    val outcome = lookups.alternativeLookup.get().find(secondText)
                    if (outcome is Success) {
                        collector.emit((outcome.value as AccountMatch).id)
                        return Unit
                    }
                    if (outcome is Failure) {
                        collector.emit(null)
                    }
                    // An outcome that is neither Success nor Failure emits nothing, so the
                    // collector can finish without receiving any value.
                    return Unit
                }
                val outcome = lookups.defaultLookup.get().find(secondText)
                if (outcome is Success) {
                    collector.emit((outcome.value as UserMatch).id)
                } else if (outcome is Failure) {
                    collector.emit(null)
                }
                return Unit
            }
            1 -> {
                val achievementsRepository = owner as AchievementsRepository
                val profile = param as Profile
                val profileId = profile.id
                // Only a cached value of exactly true skips the synchronous sync below; null or
                // false makes it run before the flow is built.
                val cached = achievementsRepository.memoryCache.get(
                    AchievementsRepository.achievementsCacheKey(profileId)
                )
                val hoedzoekersSyncJob = HoedzoekersSyncJob(achievementsRepository, profileId)
                if (cached != true) {
                    hoedzoekersSyncJob.run()
                }
                val localDataSource = achievementsRepository.localDataSource.get()
                val dao = localDataSource.dao
                // The Room flow re-runs AchievementsQuery whenever the achievements table changes,
                // and flowOn moves that work onto the data source's dispatcher.
                val achievements = CoroutinesRoom.createFlow(
                    dao.database,
                    true,
                    arrayOf("achievements"),
                    AchievementsQuery(dao, profileId)
                ).flowOn(localDataSource.dispatcher)
                val result = `is`.n_2.i(CollectingFlow(AchievementsFlow(achievements)))
                // With flag true the same sync job is launched again in the repository scope
                // without being awaited, so it can run twice in one call.
                if (flag) {
                    val scope = achievementsRepository.scope
                    scope.launch(scope.launchContext) {
                        hoedzoekersSyncJob.run()
                    }
                }
                return result
            }
            2 -> {
                val context = owner as Context
                val broadcast = broadcastTarget as PostBirthdayNotificationBroadcast
                // flag true posts a single notification for a Profile built from the two texts;
                // false matches all observed profiles against today's day and month.
                if (flag) {
                    val profile = Profile(firstText, secondText)
                    PostBirthdayNotificationBroadcast.postNotification(broadcast, profile, context)
                } else {
                    val useCase = broadcast.getProfileWithBirthdayUseCase
                    // the provider has to be set before the current time is read
                    broadcast.timestampProvider
                    // Day and month come from two separate clock reads with the patterns dd and
                    // MM, and are handed to BirthdayMatcher together.
                    val day = DateFields.fieldOf("dd", ClockUtils.currentTimeMillis())
                    broadcast.timestampProvider
                    val month = DateFields.fieldOf("MM", ClockUtils.currentTimeMillis())
                    val profiles = ProfileFlows.observeProfiles(useCase.profilesRepo, 3)
                    val birthdays = FlowTransforms.transform(BirthdayMatcher(useCase, day, month), profiles)
                    // collect suspends until the birthdays flow completes, running
                    // PostNotificationAction for each item that passes the matcher.
                    FlowSteps.onEachItem(PostNotificationAction(broadcast, context), birthdays).collect()
                }
                return Unit
            }
            else -> {
                // This is the else branch, so any mode value other than 0, 1 or 2 ends up here.
                val broadcast = broadcastTarget as ScheduleBirthdayNotificationBroadcast
                val profiles = ProfileFlows.observeProfiles(broadcast.profilesRepo, 2)
                val context = owner as Context
                val scheduleAction = ScheduleAction(broadcast, context, flag, firstText, secondText)
                // ScheduleCollector receives each profile emission, and this call suspends until
                // the profiles flow completes.
                profiles.collect(ScheduleCollector(ActionAdapter(scheduleAction), broadcast, flag))
                return Unit
            }
        }
    }
}
