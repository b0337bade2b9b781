/*
 * A resumable step for ListenerHolder.fetch: its fields keep the fetch's values and progress
 * between suspensions, and each resume stores the incoming value and calls fetch again with this
 * object.
 */
package image.fetch

import app.media.ImageRequest
import continuations.SuspendLambda
import imaging.ImageSource
import kotlin.jvm.internal.z_2

class ExecuteContinuation(
    val owner: ListenerHolder,
    completion: SuspendLambda?
) : SuspendLambda(completion) {
    var loader: ImageRequest? = null
    var state: Any? = null
    var source: ImageSource? = null
    var refA: z_2? = null
    var refB: z_2? = null
    var refC: z_2? = null
    var refD: z_2? = null
    var result: Any? = null
    /**
     * Records where fetch resumes; invokeSuspend only sets its top bit.
     */
    var label: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        // Sets the sign bit so the owner resumes from the saved state.
        label = label or 0x80000000.toInt()
        return owner.fetch(null, null, null, null, this)
    }
}
