package profile.sync

import app.podcast.ActiveEpisodeTracker
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import ui.ActionHolder
import values.ValueSupplier

/** Two-argument suspend lambdas; [variant] selects the body. */
class FlowCollectLambda(
    private val captured: Any?,
    private val variant: Int
) : suspend (Any?, Any?) -> Any? {
    /**
     * Leaves nothing captured, so only variant 0 can run without a failing cast.
     */
    constructor() : this(null, 0)

    /** The form ActiveEpisodeTracker makes, with the compiled lambda's continuation (unused). */
    constructor(captured: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, variant: Int) : this(captured, variant)

    override suspend operator fun invoke(first: Any?, second: Any?): Any? =
        when (variant) {
            // Hands the second argument back unchanged.
            0 -> second
            // Sets the captured boolean ref so its owner can tell this ran.
            1 -> {
                (captured as Ref.BooleanRef).element = true
                Unit
            }
            2 -> {
                (captured as ActionHolder).action.invoke()
                Unit
            }
            // ActiveEpisodeTracker's selection: whichever of the playable and the items changed,
            // the current playable's index among the items again.
            3 -> (captured as ActiveEpisodeTracker).findCurrentIndex()
            else -> (captured as ValueSupplier).supply()
        }
}
