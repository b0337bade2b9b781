/*
 * Runs per-activity setup when the activity's context becomes available, choosing by variant which
 * activity class to cast to and what to call. Most variants call that activity's onInit; variant 3
 * injects an analytics tracker, and variant 4 sets up the AppCompat delegate. Because each branch
 * casts, the activity passed must be of the class its variant expects, or a ClassCastException is
 * thrown when the listener fires.
 */
package app.system;

import analytics2.AnalyticsTracker;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.di.AppComponent;

import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity;
import nl.garnolin.donaldduck.presentation.onboarding.OnboardingActivity;
import nl.garnolin.donaldduck.presentation.onboarding.privacy.CookiesActivity;
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity;
import nl.garnolin.donaldduck.presentation.onboarding.status.SubscriptionStatusActivity;

public final class ActivityCallback implements OnContextAvailableListener {

    // Selects which kind of activity is initialized.
    public final int variant;

    public final ComponentActivity activity;

    public ActivityCallback(ComponentActivity context, int variant) {
        this.variant = variant;
        this.activity = context;
    }

    public final void onContextAvailable(Context context) {
        switch (this.variant) {
            case 0:
                ((BaseActivity) this.activity).onInit();
                return;
            case 1:
                ((OnboardingActivity) this.activity).onInit();
                return;
            case 2:
                ((CookiesActivity) this.activity).onInit();
                return;
            case 3:
                StartupActivity startupActivity = (StartupActivity) this.activity;
                // The injected flag makes the tracker lookup happen at most once, even if this
                // listener is invoked again.
                if (!startupActivity.injected) {
                    startupActivity.injected = true;
                    startupActivity.tracker = (AnalyticsTracker) ((AppComponent) startupActivity.generatedComponent()).app.analyticsTracker.get();
                }
                return;
            case 4:
                AppCompatActivity activityContext = (AppCompatActivity) this.activity;
                AppCompatDelegate appCompatDelegate = activityContext.getDelegate();
                // The view factory is installed before the delegate's onCreate, and the delegate
                // receives whatever state was saved under the androidx:appcompat key, which is
                // null when nothing was saved.
                appCompatDelegate.installViewFactory();
                appCompatDelegate.onCreate(activityContext.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                return;
            case 5:
                ((SubscriptionStatusActivity) this.activity).onInit();
                return;
            // Every variant other than 0 to 5, negatives included, lands here.
            default:
                ((AuthenticationActivity) this.activity).onInit();
                return;
        }
    }
}
