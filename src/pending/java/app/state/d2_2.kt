package app.state

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import u1.b_2

/**
 * A [CoroutineScope] and [a2_2] whose context is created lazily from the parent context [E]
 * with a child [Job]. The context is cancelled once this observer is abandoned or forgotten.
 */
internal class d2_2(val E: CoroutineContext) : CoroutineScope, a2_2 {
    @Volatile
    var G: CoroutineContext? = null

    val F: d2_2 = this

    override fun a() {
        b()
    }

    override val coroutineContext: CoroutineContext
        get() {
            // Fast path without the lock: an already created context is returned as is. Null and H
            // both fall through to creation.
            val jobContext = G ?: H
            if (jobContext !== H) return jobContext
            val baseContext = this.E
            val frameClock = baseContext[b_2.F]
            val frameClockContext = frameClock?.let { c2_2(it, this) } ?: EmptyCoroutineContext
            return synchronized(F) {
                val lastContext = G
                // another thread may have created or cancelled the context in the meantime
                when {
                    lastContext == null -> {
                        // need to create a new one
                        val newJob = Job(baseContext[Job])
                        // The Job is a child of the parent's Job, so cancelling the parent also
                        // cancels this scope.
                        baseContext + newJob + EmptyCoroutineContext + frameClockContext
                    }
                    lastContext === H -> {
                        // was cancelled before first creation, so create it cancelled
                        val newJob = Job(baseContext[Job]).apply {
                            // Created already cancelled, so anything launched in this scope is
                            // cancelled at once.
                            cancel(k0_2())
                        }
                        baseContext + newJob + EmptyCoroutineContext + frameClockContext
                    }
                    else -> {
                        // just use what we got
                        lastContext
                    }
                }.also {
                    G = it
                }
            }
        }

    /**
     * Before first access, H is left so the first access creates the context cancelled. Repeated
     * calls just cancel again.
     */
    fun b() {
        synchronized(F) {
            val context = G
            if (context == null) {
                // not created yet; remember that it has to be created cancelled
                G = H
            } else {
                context.cancel(k0_2())
            }
        }
    }

    override fun c() { b() }

    override fun d() { /* no op */ }

    companion object {
        private val H = g_2()
    }
}
