package app.cyvovia

import android.content.Context
import android.view.View
import bottomnav.AppBottomNavigation
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import app.ui.getMatchViewHeight
import app.ui.getMatchViewWidth
import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView

// Runs one of several no-argument actions on [target], selected by [kind].
public class ActionDispatcher(public val kind: Int, public val target: Any) : () -> Any? {
   /**
    * Each branch casts target to the type that its kind expects, so a kind paired with the wrong
    * target throws ClassCastException. Branches with nothing to return yield Unit. Kinds whose
    * classes are not in the build yet (and the final branch) wait in
    * ActionDispatcherWaiting.kt; until they come back they throw AssertionError.
    */
   public override operator fun invoke(): Any? {
      return when (kind) {
         // This relies on the menu view being the bar's first child.
         7 -> (target as AppBottomNavigation).getChildAt(0) as BottomNavigationMenuView
         13 -> {
            val view = target as View
            // Both values are 0 until the view has been measured.
            Pair(view.measuredWidth, view.measuredHeight)
         }
         17 -> {
            val view = target as DuckTouchImageView
            Pair(view.getMatchViewWidth().toInt(), view.getMatchViewHeight().toInt())
         }
         18 -> ((target as app.codec.PayloadHolder).mFirst as Context).getSharedPreferences("readingPrefsFile", Context.MODE_PRIVATE)
         else -> throw AssertionError(kind)
      }
   }
}
