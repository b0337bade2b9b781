package app.args

import android.graphics.drawable.Drawable
import nl.garnolin.donaldduck.components.DuckViewPager

/**
 * Runs one of several posted tasks; [kind] selects the task and [target] is the object it works on.
 */
class TaskRunnable(val kind: Int, val target: Any) :
  Runnable {

  override fun run() {
    when (kind) {
      3 -> (target as Function0<*>).invoke()
      21 -> DuckViewPager.flushPendingUpdates(target as DuckViewPager<*, *>)
      25 -> (target as Function0<*>).invoke()
      26 -> (target as Function0<*>).invoke()
      else -> ((target as Drawable)).let {
        // Does nothing when the drawable has no callback.
        it.getCallback()?.invalidateDrawable(it)
      }
    }
  }
}
