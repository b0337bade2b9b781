/*
 * Installs Compose content as an activity's content view. When the content frame's first child is
 * a ComposeView, that view gets the new content. Otherwise a new ComposeView is created, the decor
 * view is prepared, and the view is set with wrap-content parameters.
 */
package dispatcher;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.j1_2;

import app.lifecycle.p_2;

public abstract class ComposeContentSetter {
   /**
    * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
    */
   public static final ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(-2, -2);

   public static final void setContent(p_2 activity, r1.c_2 content) {
      // getChildAt(0) gives null for an empty frame, which the instanceof test treats as no
      // existing view.
      View child = ((ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
      ComposeView existingComposeView = child instanceof ComposeView ? (ComposeView)child : null;
      if (existingComposeView != null) {
         existingComposeView.setParentCompositionContext(null);
         existingComposeView.setContent(content);
      } else {
         ComposeView composeView = new ComposeView(activity, null, 6);
         composeView.setParentCompositionContext(null);
         composeView.setContent(content);
         View decorView = activity.getWindow().getDecorView();
         // Each of the three helpers registers the activity through b only where its a returns
         // null, so a value already on the decor view is left as it is.
         if (i1_2.a(decorView) == null) {
            i1_2.b(decorView, activity);
         }

         if (j1_2.a(decorView) == null) {
            j1_2.b(decorView, activity);
         }

         if (androidx.savedstate.a_2.a(decorView) == null) {
            androidx.savedstate.a_2.b(decorView, activity);
         }

         activity.setContentView(composeView, wrapParams);
      }
   }
}
