/*
 * A function object that creates a SemaphoreSegment from an id and the previous segment, always
 * passing 0 as the third argument.
 */
package semaphore

import kotlinx.coroutines.sync.SemaphoreSegment

/**
 * CREATOR holds a single shared instance, since the class has no state.
 */
class SemaphoreSegmentCreator : (Long, SemaphoreSegment) -> SemaphoreSegment {

    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        val CREATOR = SemaphoreSegmentCreator()
    }
}
