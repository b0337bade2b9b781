/*
 * Works the same way as SemaphoreSegmentCreator: it builds each SemaphoreSegment from the id and
 * the previous segment, with 0 as the third argument.
 */
package semaphore

import kotlinx.coroutines.sync.SemaphoreSegment

/**
 * It keeps no state, so the single instance held in CREATOR_ALT can be reused for every call.
 */
class SemaphoreSegmentCreatorAlt : (Long, SemaphoreSegment) -> SemaphoreSegment {

    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        val CREATOR_ALT = SemaphoreSegmentCreatorAlt()
    }
}
