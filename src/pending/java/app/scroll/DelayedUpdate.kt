package app.scroll

import platform.Velocity

class DelayedUpdate(private val owner: Item) : suspend (Velocity) -> Velocity {

    // Runs pre-fling, the fling itself and post-fling; returns the consumed velocity
    override suspend fun invoke(available: Velocity): Velocity {
        val preConsumed = owner.nestedScrollDispatcher.dispatchPreFling(available)
        val afterPre = available - preConsumed
        val left = owner.fling(afterPre)
        val postConsumed = owner.nestedScrollDispatcher.dispatchPostFling(afterPre - left, left)
        // Returns available minus the leftover after post-fling; e.g. 100 in, 20 pre, 30 left, 10
        // post gives 80.
        return available - (left - postConsumed)
    }
}
