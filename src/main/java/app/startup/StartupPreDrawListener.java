/*
 * Gates the startup screen's frames on the activity's view model: each pre-draw pass asks
 * getHasPendingUpdate and lets the frame draw only when it reports true.
 */
package app.startup;

import android.view.View;
import android.view.ViewTreeObserver;

import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity;

public final class StartupPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final StartupActivity activity;
    public final View view;

    public StartupPreDrawListener(StartupActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        boolean hasPendingUpdate = this.activity.getViewModel().getHasPendingUpdate();
        // Drawing is held back until the view model reports it is ready
        if (hasPendingUpdate) {
            // Returning false from onPreDraw cancels that frame, so every frame is skipped while
            // the flag is false. Once it is true, the listener detaches and later frames are no
            // longer checked.
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return hasPendingUpdate;
    }
}
