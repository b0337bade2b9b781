/*
 * One callable serves four behaviours picked by kind, each with its own casts of the four stored
 * values and the call argument. Kind 0 sets a flag and navigates a handler. Kind 1 builds a
 * session request and returns an EffectResults. Kind 2 records a string in preferences and returns
 * null. Any other kind drives an animation step. Kinds 0 and 3 and above fall through to return
 * Unit.
 */
package app.collections2

import android.os.Bundle

import app.anim.AnimationScope
import app.anim.AnimationState
import app.anim.AnimationTarget
import app.anim.AnimationUtils

import app.datastore.DataStoreKey
import app.datastore.DataStorePreferences

import app.effects.EffectResults

import app.input.DataSource
import app.input.InputOptions
import app.input.InputSession

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

import app.platform.PlatformView

import app.prefs.PrefsReader

import app.request.SessionRequest

import app.util6.AppUtils

import kotlin.jvm.internal.Ref

import mo.x_2

class NavigationAction(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Puts the flag first and fixes kind 3, the order the animation branch reads its values in.
     */
    constructor(
        target: AnimationTarget?,
        state: AnimationState?,
        callback: ((Any?) -> Any?)?,
        flag: Ref.BooleanRef?,
    ) : this(flag, target, state, callback, 3)

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                val flag = arg0 as Ref.BooleanRef
                val handler = arg1 as MultiHandler
                val destination = arg2 as NavDestination?
                val bundle = arg3 as Bundle?
                val entry = p1 as NavBackStackEntry
                // The flag is set before navigate, so it reads true even if navigation throws.
                flag.element = true
                handler.navigate(destination, bundle, entry, x_2.E)
            }
            1 -> {
                val session = arg0 as InputSession
                val request = SessionRequest()
                request.dataSource = arg1 as DataSource?
                request.platformView = arg2 as PlatformView?
                request.options = arg3 as InputOptions?
                request.enabled = true
                session.request = request
                return EffectResults(2, session)
            }
            2 -> {
                val utils = arg0 as AppUtils
                val value = arg1 as String?
                val currentName = arg2 as String?
                @Suppress("UNCHECKED_CAST")
                val setKey = arg3 as DataStoreKey<Set<String>>
                val action = p1 as DataStorePreferences
                val lastKey = AppUtils.lastValueKey
                // When the value equals the last one recorded, only a key found under a different
                // name is acted on: it is removed and the value is added to the set. Otherwise
                // nothing is written.
                if ((PrefsReader.getOrDefault(action, lastKey, "") as String) == value) {
                    val key = utils.findKey(action, value)
                    if (key != null && key.name != currentName) {
                        // Removal and the set update hold the utils lock; the other branch writes
                        // without it.
                        synchronized(utils) {
                            utils.removeKey(action, value)
                            @Suppress("UNCHECKED_CAST")
                            val timestamps = HashSet<String?>(PrefsReader.getOrDefault(action, setKey, HashSet<String>()) as Collection<String?>)
                            timestamps.add(value)
                            action.set(setKey, timestamps)
                        }
                    }
                } else {
                    val countKey = AppUtils.countKey
                    val timestampLong = PrefsReader.getOrDefault(action, countKey, 0L) as Long
                    // The count resets through resetCount only when the next count would be 30. A
                    // stored 29 becomes resetCount's result plus one, while a stored 5 becomes 6.
                    val newTimestamp = if (timestampLong + 1L == 30L) utils.resetCount(action) else timestampLong
                    @Suppress("UNCHECKED_CAST")
                    val timestamps = HashSet<String?>(PrefsReader.getOrDefault(action, setKey, HashSet<String>()) as Collection<String?>)
                    timestamps.add(value)
                    action.set(setKey, timestamps)
                    action.set(countKey, newTimestamp + 1L)
                    // Writing the value as the last one makes an immediate repeat of the same
                    // value take the first branch.
                    action.set(lastKey, value)
                }
                return null
            }
            else -> {
                // Any kind other than 0, 1 and 2 runs this branch.
                val target = arg1 as AnimationTarget
                val state = arg2 as AnimationState?
                @Suppress("UNCHECKED_CAST")
                val callback = arg3 as ((Any?) -> Any?)?
                val flag = arg0 as Ref.BooleanRef?
                val scope = p1 as AnimationScope
                val targetState = target.state
                AnimationUtils.update(scope, targetState)
                val currentValue = scope.currentValue
                val newValue = target.transform(currentValue.value)
                // A changed value is written to both states and reported, and the animation ends
                // by cancelling the scope and setting the flag. An unchanged value is only
                // reported. state and flag must be non-null only on the changed path.
                if (newValue != currentValue.value) {
                    targetState.valueState.value = newValue
                    state!!.valueState.value = newValue
                    callback?.invoke(target)
                    scope.cancel()
                    flag!!.element = true
                } else {
                    callback?.invoke(target)
                }
            }
        }
        return Unit
    }
}
