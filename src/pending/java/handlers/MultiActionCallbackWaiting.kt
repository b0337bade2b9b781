package handlers

// MultiActionCallback's kinds that wait (the class is in with kind 2, the single-session dialog's
// result): library code under names held nowhere: 0, a future adapter's completion (`tasks.ComicHandler`,
// `results.ResultSource`); 1, Compose's pointer-interop touch dispatch (`touch.*`); 3 and 4, a weak
// observer source's creation and disposal (`sources.*`, `observers.ObserverScope`, `references.WeakEntry`,
// `sessions.ObserverEntry`); 5, a Choreographer frame callback's removal (`frames.ChoreographerHolder`);
// 6, the forward-focus search (`matchers.ViewIdMatcher`; `app.ui.FocusUtils` waits); the default, a
// tooltip popup's position (`tooltip.*`). All are served by their libraries.
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import app.ui.FocusUtils
import frames.ChoreographerHolder
import app.auth.ParallelCollector
import matchers.ViewIdMatcher
import observers.ObserverScope
import references.WeakEntry
import results.ResultSource
import app.memory.ScreenSupplier
import sessions.ObserverEntry
import sources.CombinedSource
import sources.ContextSource
import sources.SessionOwner
import tasks.ComicHandler
import tooltip.PositionProvider
import tooltip.TooltipContainer
import tooltip.TooltipDisposable
import touch.TouchHolder
import touch.TouchState
import java.util.concurrent.CancellationException

class MultiActionCallbackWaiting(val owner: Any?, val typeMatcher: Any?, val eventType: Int) {
    fun invoke(event: Any?): Any? {
        return when (eventType) {
            0 -> {
                // Completes the handler with the source's result or the failure
                val error = event as Throwable?
                val completer = owner as ComicHandler
                if (error != null) {
                    if (error is CancellationException) {
                        // The cancelled flag is set even when there is no task or its future
                        // cannot be cancelled.
                        completer.cancelled = true
                        val task = completer.task
                        // Key, task and cancellationTask are cleared only if cancel(true)
                        // succeeds; a future that already finished keeps them.
                        if (task != null && task.future.cancel(true)) {
                            completer.key = null
                            completer.task = null
                            completer.cancellationTask = null
                        }
                    } else {
                        completer.setException(error)
                    }
                } else {
                    // A null error means success, so the value is read from the source only on
                    // this path.
                    completer.set((typeMatcher as ResultSource).completedValue())
                }
                Unit
            }
            1 -> {
                // A down event decides whether the following events are dispatched
                val motionEvent = event as MotionEvent
                val holder = typeMatcher as TouchHolder
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    val collector = owner as ParallelCollector
                    // Only the down event's Boolean result is kept; it fixes the dispatch state
                    // for the rest of the gesture.
                    collector.state = if (holder.onTouchEvent.invoke(motionEvent) as Boolean) {
                        TouchState.Dispatching
                    } else {
                        TouchState.NotDispatching
                    }
                } else {
                    // Later events still reach the handler, but their return value is ignored.
                    holder.onTouchEvent.invoke(motionEvent)
                }
                Unit
            }
            3 -> {
                CombinedSource(owner as ObserverScope, ScreenSupplier(3, typeMatcher as ContextSource))
            }
            4 -> {
                // Marks the source disposed and releases every observer still referenced
                val hiddenState = owner as CombinedSource
                // The disposed flag, the releases and the clear happen under one lock, so no
                // observer is added halfway through.
                synchronized(hiddenState.lock) {
                    hiddenState.disposed = true
                    val obs = hiddenState.references
                    val content = obs.content
                    val size = obs.size
                    for (index in 0 until size) {
                        // Entries whose weak reference was already collected are skipped.
                        val inner = (content[index] as WeakEntry).get() as ObserverEntry?
                        if (inner != null) {
                            val inn = inner.handle
                            if (inn != null) {
                                inner.release(inn)
                                // The handle is nulled after release, so a later pass will not
                                // release it again.
                                inner.handle = null
                            }
                        }
                    }
                    hiddenState.references.clear()
                }
                // The session holder is reset after the lock is dropped.
                val sessionHolder = (typeMatcher as ContextSource).sessionHolder
                sessionHolder.current.set(null)
                sessionHolder.registry.reset()
                Unit
            }
            5 -> {
                ((owner as ChoreographerHolder).choreographer as Choreographer)
                    .removeFrameCallback(typeMatcher as SessionOwner)
                Unit
            }
            6 -> {
                // Walks up from the view until the forward focus target is found or the root is reached
                var current = event as View
                val root = owner as View
                val matcher = ViewIdMatcher(current.nextFocusForwardId, 3)
                var skipped: View? = null
                var found: View? = null
                while (true) {
                    val candidate = FocusUtils.findViewWithId(current, matcher, skipped)
                    // The walk stops on a match, at root, or when the parent is not a View.
                    if (candidate == null && current !== root) {
                        val parent = current.parent
                        if (parent is View) {
                            // The child just searched is passed as skipped for the next lookup.
                            skipped = current
                            current = parent
                            continue
                        }
                    } else {
                        found = candidate
                    }
                    break
                }
                // This is true only for the same instance; with no match and a null typeMatcher it
                // is also true.
                found === typeMatcher as View?
            }
            else -> {
                // Every eventType outside 0 to 6 lands here.
                val container = owner as TooltipContainer
                container.positionProvider = typeMatcher as PositionProvider
                // The provider is assigned first so the update uses it.
                container.updatePosition()
                TooltipDisposable()
            }
        }
    }
}
