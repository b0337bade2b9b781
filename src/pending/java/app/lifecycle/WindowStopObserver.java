/*
 * Lifecycle observer bound to one p_2 activity. Kind 0 acts only on ON_STOP: it cancels pending
 * input events on the window's decor view. Any other kind hands the owner and event to p_2.h
 * unchanged.
 */
package app.lifecycle;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.p_2;

public final class WindowStopObserver implements LifecycleEventObserver {

  // Selects the branch that onStateChanged() takes.
  public final int kind;
  public final p_2 activity;

  public WindowStopObserver(p_2 activity, int i) {
    this.kind = i;
    this.activity = activity;
  }

  @Override
  public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    switch (kind) {
      case 0:
        if (event == Lifecycle.Event.ON_STOP) {
          // The window and its decor view may both be absent, so each is null-checked and the step
          // is skipped if either is missing.
          Window nullableWindow = this.activity.getWindow();
          if (nullableWindow != null) {
            // peekDecorView only returns a decor view that already exists and never creates one,
            // so a stop before layout does nothing.
            View view = nullableWindow.peekDecorView();
            if (view != null) {
              view.cancelPendingInputEvents();
            }
          }
        }
        return;
      default:
        p_2.h(this.activity, owner, event);
        return;
    }
  }
}
