/*
 * Turns taps on debug menu rows into UI events, and runs the cache jobs those rows stand for.
 * onItemClick looks at the tapped item's header and posts a confirmation popup, an input popup or
 * a navigation event. clearCache takes a ClearCacheItemType and an optional entered value, runs
 * the matching job through ResultUtils.safeCall on the data store's dispatcher, and publishes a
 * failure or success text to messageQueue. The class's only state is its three observable fields,
 * which the screen reads.
 */
package app.debug

import app.reader3.EventLiveData
import app.achievements2.AchievementsApi
import app.privovan.result.ResultUtils
import app.privovan.result.Success
import app.debugitems.ClearCacheItemType
import app.debug.dtos.ConfirmationPopup
import app.debug.dtos.DebugPopup
import app.debug.dtos.EmptyEvent
import app.debugitems.DebugItem
import app.debugitems.DeeplinkItemType
import app.debugitems.ExecuteEvent
import app.debugitems.TimeoutItemType
import app.dispatch6.MultiTypeHandler
import app.playback.coroutine.ActionCoroutine
import ui.text.DebugValue
import ui.text.LiteralText
import ui.text.StringResource
import kotlinx.coroutines.flow.MutableStateFlow
import nl.garnolin.donaldduck.presentation.R

// The menu's other version: its cache rows' confirmation and clearing, its timeout and deeplink rows' popups
// and its log level header row's navigation are in (the menu, debugviewmodel.DebugViewModel, hands them here); what names classes not in the build waits in
// src/pending/java/app/debug/DebugViewModelWaiting.kt (the other constructor parameters, colorItems,
// restore, applyChange and the other item types of onItemClick).

/**
 * Handles the actions of the debug screen.
 */
internal class DebugViewModel(
    private val dataStore: MultiTypeHandler,
) {

    /**
     * Gets navigation requests; onItemClick posts EmptyEvent here for ExecuteEvent rows.
     */
    val navigationEvents = EventLiveData<Any>()
    /**
     * Gets the popups that onItemClick builds for cache, timeout and deeplink rows.
     */
    val dialogEvents = EventLiveData<Any>()
    /**
     * Holds the latest user-facing message and starts at null; as a StateFlow it keeps only the
     * newest value, so a message set quickly after another may never be seen.
     */
    val messageQueue = MutableStateFlow<DebugValue?>(null)

    /**
     * The cache type's ordinal picks the job; result is used only for ordinal 3, where a null
     * result falls back to "15m" as the interval.
     */
    suspend fun clearCache(event: ClearCacheItemType, result: String?) {
        val dispatcher = dataStore.dispatcher
        // Ordinals 0 to 3 each have a branch; any other ordinal throws
        // NoWhenBranchMatchedException before any job runs.
        val clearCacheResult = when (event.cacheType.ordinal) {
            0 -> ResultUtils.safeCall(dispatcher) { ActionCoroutine(dataStore, 1)() }
            1 -> ResultUtils.safeCall(dispatcher) { ActionCoroutine(dataStore, 0)() }
            2 -> ResultUtils.safeCall(dispatcher) { ActionCoroutine(dataStore, 2)() }
            3 -> {
                val interval = result ?: "15m"
                ResultUtils.safeCall(dispatcher) { (dataStore.primary as AchievementsApi).getAllAchievements(interval) }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The text is chosen from two things: whether the job's result is a Success, and the same
        // ordinal used above.
        messageQueue.value =
            when {
                // Any result that is not a Success shows the same literal failure text, whatever
                // the cache type.
                clearCacheResult !is Success -> LiteralText("Failed!")
                else -> {
                    when (event.cacheType.ordinal) {
                        0 ->
                            StringResource(R.string.clear_tags_cache_success_message)
                        1 ->
                            StringResource(R.string.clear_discovery_cache_success_message)
                        else -> {
                            StringResource(R.string.migrate_achievements_success_message)
                        }
                    }
                }
            }
    }

    /**
     * Only the item's header decides the reaction; headers matching no branch do nothing.
     */
    suspend fun onItemClick(item: DebugItem) {
        when (val type = item.header) {
            is ClearCacheItemType -> dialogEvents.postValue(
                ConfirmationPopup(
                    item.header,
                    StringResource(R.string.clear_cache_title),
                    StringResource(R.string.clear_cache_message),
                    R.drawable.ic_delete,
                    StringResource(R.string.debug_popup_positive_danger_text),
                    StringResource(R.string.debug_popup_negative_text)
                )
            )

            is TimeoutItemType -> dialogEvents.postValue(
                DebugPopup(
                    item.header,
                    StringResource(R.string.timeout_popup_title),
                    StringResource(R.string.timeout_popup_hint),
                    R.drawable.ic_time,
                    LiteralText((item.header as TimeoutItemType).timeout.toString())
                )
            )

            // Matched by equality rather than type, so only the DeeplinkItemType object itself
            // gets here; this popup passes no prefilled value, unlike the timeout one.
            DeeplinkItemType -> dialogEvents.postValue(
                DebugPopup(
                    item.header,
                    StringResource(R.string.deeplink_popup_title),
                    StringResource(R.string.deeplink_popup_hint),
                    R.drawable.ic_touch
                )
            )

            is ExecuteEvent -> navigationEvents.postValue(EmptyEvent)

            else -> {}
        }
    }

}
