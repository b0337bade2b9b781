package app.args;

import nl.garnolin.donaldduck.presentation.MainActivity;
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity;
import nl.garnolin.donaldduck.presentation.update.ForceUpdateActivity;

import analytics2.AnalyticsTracker;
import app.audio.player.BooleanStateHolder;
import personalized.ProfileTitleHolder;
import app.di.AppComponent;
import app.di.ClientHolder;
import app.di.AppComponent2;
import androidx.activity.ComponentActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import profile.overview.OverviewBinder;
import app.di.activities.ActivitiesBinder;
import advent.calendar.AdventBinder;
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarActivity;
import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity;

/**
 * Context-available listener that injects one activity type chosen by index. The host must be
 * exactly the type its case casts to, or onContextAvailable throws ClassCastException.
 */
public final class ActivityInjector implements OnContextAvailableListener {

    public final int index;
    public final ComponentActivity host;


    /**
     * Indexes 0 to 16 each name one activity. Every other value, negatives included, falls to the
     * default case and is treated as a PuzzleActivity (waiting with the other cases but 1, 5, 7, 10 and 16 in
     * ActivityInjectorWaiting.java).
     */
    public ActivityInjector(ComponentActivity activity, int index) {
        this.index = index;
        this.host = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each index injects one activity once; getClass() on the component only checks it for null
        switch(this.index) {
            // Cases 0, 2 to 9 and 11 to 17 share one shape: test the flag, set it, fetch the
            // component, check it for null.
            case 1:
                ((ForceUpdateActivity) this.host).inject();
                break;
            case 5:
                ProfileOverviewActivity profileOverviewActivity = (ProfileOverviewActivity) this.host;
                if (!profileOverviewActivity.injected) {
                    profileOverviewActivity.injected = true;
                    OverviewBinder profileOverviewComponent = (OverviewBinder) profileOverviewActivity.generatedComponent();
                    profileOverviewComponent.getClass();
                }
                break;
            case 10:
                MainActivity mainActivity = (MainActivity) this.host;
                // MainActivity is the only case that fills fields. vmFactory, tabTitleUseCase and
                // tabSelectionListener come from the component's providers, read on the first
                // callback only.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // The activity component handed to MainActivity must be an AppComponent, or this
                    // cast throws.
                    AppComponent activityComponent = (AppComponent) mainActivity.generatedComponent();
                    mainActivity.vmFactory = (ClientHolder) activityComponent.provider.get();
                    AppComponent2 app = activityComponent.app;
                    mainActivity.tabTitleUseCase = (ProfileTitleHolder) app.cssCacheClient.get();
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) app.analyticsTracker.get();
                    mainActivity.tabSelectionListener = (BooleanStateHolder) app.provider67.get();
                }
                break;
            case 7:
                PostPreviewActivity postPreviewActivity = (PostPreviewActivity) this.host;
                if (!postPreviewActivity.injected) {
                    postPreviewActivity.injected = true;
                    ActivitiesBinder postPreviewComponent = (ActivitiesBinder) postPreviewActivity.generatedComponent();
                    postPreviewComponent.getClass();
                }
                break;
            case 16:
                AdventCalendarActivity adventCalendarActivity = (AdventCalendarActivity) this.host;
                if (!adventCalendarActivity.injected) {
                    adventCalendarActivity.injected = true;
                    AdventBinder adventCalendarComponent = (AdventBinder) adventCalendarActivity.generatedComponent();
                    adventCalendarComponent.getClass();
                }
                break;
            // The other cases wait in ActivityInjectorWaiting.java; until their activities come in,
            // their indexes throw here.
            default:
                throw new AssertionError(this.index);
        }
    }
}
