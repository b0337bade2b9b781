package actions

import android.app.Activity
import android.os.Bundle

/**
 * AdventCalendarActivity's arguments (`LazyNavArgs(XArgs::class, ItemActionLambda(4, this))`):
 * kind 4, the one kind constructed, gives [target]'s (an activity's) intent extras, the bundle its
 * arguments are read from; an activity started without extras fails, as reading arguments that
 * were never given does.
 */
class ItemActionLambda(private val kind: Int, private val target: Any?) : () -> Bundle {
    override fun invoke(): Bundle = when (kind) {
        4 -> (target as Activity).let { activity ->
            val intent = activity.intent ?: throw IllegalStateException("Activity $activity has a null Intent")
            intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
        }
        else -> throw AssertionError("ItemActionLambda kind $kind")
    }
}
