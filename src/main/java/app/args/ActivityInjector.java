/*
 * Performs one-time member injection for many activities from a single listener class: each
 * activity registers an ActivityInjector that carries itself and an index, and when its context
 * becomes available onContextAvailable uses that index to choose both the activity cast and the
 * component cast. In every branch except ForceUpdateActivity's, which calls the activity's own
 * inject method, the activity's injected flag is set before the component is read, so later
 * callbacks on the same activity do nothing. Only MainActivity and ReaderInstructionsActivity
 * receive field values; the other branches fetch and cast the component, and one branch only sets
 * the flag.
 */
package app.args;

import nl.garnolin.donaldduck.presentation.MainActivity;
import nl.garnolin.donaldduck.presentation.achievements.board.AchievementsBoardActivity;
import achievementsui.AchievementsBinder;
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity;
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity;
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity;
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesActivity;
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanActivity;
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixActivity;
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeActivity;
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryActivity;
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleActivity;
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuActivity;
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity;
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatActivity;
import nl.garnolin.donaldduck.presentation.update.ForceUpdateActivity;
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity;
import nl.garnolin.donaldduck.presentation.reader.settings.instructions.ReaderInstructionsActivity;
import nl.garnolin.donaldduck.presentation.profile.debug.configuration.ConfigurationPickerActivity;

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
import app.di.differences.DifferencesBinder;
import app.reader.navigation.NavigationBinder;
import app.di.zoekplaat.ZoekplaatCallbacks;
import app.maze3.MazeBinder;
import app.memory.MemoryBinder;
import app.puzzle4.PuzzleBinder;
import app.wordfinder2.WordfinderBinder;
import presentation.suducku.SuduckuBinder;
import app.privovan.qr.QrBinder;
import app.activity.base.BaseActivityBinder;
import app.di.activities.ActivitiesBinder;
import advent.calendar.AdventBinder;
import app.reader3.ReaderBinder;
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarActivity;
import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity;

/**
 * Holds a fixed host and index pair; the index must match the host's runtime class, because every
 * branch casts the host without checking it first and a mismatch throws ClassCastException.
 */
public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * Branch selector for onContextAvailable: 0 to 16, 18 and 19 have their own cases, and every
     * other value, including 17 or a negative number, falls to the PuzzleActivity default.
     */
    public final int index;
    /**
     * The activity to inject, kept for the listener's lifetime; the constructor stores it without
     * a null check, so a null host fails only when a branch reads its injected flag or calls
     * inject.
     */
    public final ComponentActivity host;


    /**
     * Stores both values and nothing more; injection waits until the activity calls back
     * onContextAvailable after registering this listener, as InjectedActivity's constructor does
     * for index 0.
     */
    public ActivityInjector(ComponentActivity activity, int index) {
        this.index = index;
        this.host = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each index injects one activity once; getClass() on the component only checks it for null
        switch(this.index) {
            // Setting injected before the component lookup means a second callback skips the
            // lookup, even if the first one threw after the flag was set.
            case 0:
                TelvenixActivity telvenixActivity = (TelvenixActivity) this.host;
                if (!telvenixActivity.injected) {
                    telvenixActivity.injected = true;
                    // generatedComponent must return an ArgsBinder here; any other component type
                    // throws ClassCastException at the first callback.
                    ArgsBinder telvenixComponent = (ArgsBinder) telvenixActivity.generatedComponent();
                    telvenixComponent.getClass();
                }
                break;
            // This branch has no injected check of its own, so whether a repeated callback injects
            // twice is decided inside ForceUpdateActivity.inject.
            case 1:
                ((ForceUpdateActivity) this.host).inject();
                break;
            case 2:
                SuduckuActivity suduckuActivity = (SuduckuActivity) this.host;
                if (!suduckuActivity.injected) {
                    suduckuActivity.injected = true;
                    SuduckuBinder suduckuComponent = (SuduckuBinder) suduckuActivity.generatedComponent();
                    suduckuComponent.getClass();
                }
                break;
            // PrivoVanBenefitsActivity is the one branch that expects the shared
            // BaseActivityBinder type rather than a screen-specific binder.
            case 3:
                PrivoVanBenefitsActivity privoVanBenefitsActivity = (PrivoVanBenefitsActivity) this.host;
                if (!privoVanBenefitsActivity.injected) {
                    privoVanBenefitsActivity.injected = true;
                    BaseActivityBinder privoVanBenefitsComponent = (BaseActivityBinder) privoVanBenefitsActivity.generatedComponent();
                    privoVanBenefitsComponent.getClass();
                }
                break;
            case 4:
                PrivoVanQrCodeActivity privoVanQrCodeActivity = (PrivoVanQrCodeActivity) this.host;
                if (!privoVanQrCodeActivity.injected) {
                    privoVanQrCodeActivity.injected = true;
                    QrBinder privoVanQrCodeComponent = (QrBinder) privoVanQrCodeActivity.generatedComponent();
                    privoVanQrCodeComponent.getClass();
                }
                break;
            case 5:
                ProfileOverviewActivity profileOverviewActivity = (ProfileOverviewActivity) this.host;
                if (!profileOverviewActivity.injected) {
                    profileOverviewActivity.injected = true;
                    OverviewBinder profileOverviewComponent = (OverviewBinder) profileOverviewActivity.generatedComponent();
                    profileOverviewComponent.getClass();
                }
                break;
            case 6:
                WordfinderActivity wordfinderActivity = (WordfinderActivity) this.host;
                if (!wordfinderActivity.injected) {
                    wordfinderActivity.injected = true;
                    WordfinderBinder wordfinderComponent = (WordfinderBinder) wordfinderActivity.generatedComponent();
                    wordfinderComponent.getClass();
                }
                break;
            case 8:
                DifferencesActivity differencesActivity = (DifferencesActivity) this.host;
                if (!differencesActivity.injected) {
                    differencesActivity.injected = true;
                    DifferencesBinder differencesComponent = (DifferencesBinder) differencesActivity.generatedComponent();
                    differencesComponent.getClass();
                }
                break;
            case 9:
                ZoekplaatActivity zoekplaatActivity = (ZoekplaatActivity) this.host;
                if (!zoekplaatActivity.injected) {
                    zoekplaatActivity.injected = true;
                    ZoekplaatCallbacks zoekplaatComponent = (ZoekplaatCallbacks) zoekplaatActivity.generatedComponent();
                    zoekplaatComponent.getClass();
                }
                break;
            case 10:
                MainActivity mainActivity = (MainActivity) this.host;
                // MainActivity is the only case that fills fields. vmFactory, tabTitleUseCase and
                // tabSelectionListener come from the component's providers, read on the first
                // callback only.
                if (!mainActivity.injected) {
                    // The flag is set before any provider is read, so if one of the get calls
                    // below throws, a later callback does not retry and the remaining fields stay
                    // unset.
                    mainActivity.injected = true;
                    // The activity component handed to MainActivity must be an AppComponent, or this
                    // cast throws.
                    AppComponent activityComponent = (AppComponent) mainActivity.generatedComponent();
                    // Each field is cast to the type its provider must yield: vmFactory takes a
                    // ClientHolder, tabTitleUseCase a ProfileTitleHolder and tabSelectionListener
                    // a BooleanStateHolder; a provider bound to another type throws
                    // ClassCastException here.
                    mainActivity.vmFactory = (ClientHolder) activityComponent.provider.get();
                    // The app-level component is reached through the activity component's app
                    // field, and the remaining values come from its providers rather than from
                    // activity-level ones.
                    AppComponent2 app = activityComponent.app;
                    mainActivity.tabTitleUseCase = (ProfileTitleHolder) app.cssCacheClient.get();
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) app.analyticsTracker.get();
                    mainActivity.tabSelectionListener = (BooleanStateHolder) app.provider67.get();
                }
                break;
            case 11:
                EvbevanActivity evbevanActivity = (EvbevanActivity) this.host;
                if (!evbevanActivity.injected) {
                    evbevanActivity.injected = true;
                    NavigationBinder evbevanComponent = (NavigationBinder) evbevanActivity.generatedComponent();
                    evbevanComponent.getClass();
                }
                break;
            case 12:
                ReaderActivity readerActivity = (ReaderActivity) this.host;
                if (!readerActivity.injected) {
                    readerActivity.injected = true;
                    ReaderBinder readerComponent = (ReaderBinder) readerActivity.generatedComponent();
                    readerComponent.getClass();
                }
                break;
            case 13:
                AchievementsBoardActivity achievementsBoardActivity = (AchievementsBoardActivity) this.host;
                if (!achievementsBoardActivity.injected) {
                    achievementsBoardActivity.injected = true;
                    AchievementsBinder achievementsBoardComponent = (AchievementsBinder) achievementsBoardActivity.generatedComponent();
                    achievementsBoardComponent.getClass();
                }
                break;
            case 14:
                // MazeActivity and MemoryActivity are read through component() instead of
                // generatedComponent(), so these two branches depend on that accessor returning
                // the expected binder type.
                MazeActivity mazeActivity = (MazeActivity) this.host;
                if (!mazeActivity.injected) {
                    mazeActivity.injected = true;
                    MazeBinder mazeComponent = (MazeBinder) mazeActivity.component();
                    mazeComponent.getClass();
                }
                break;
            case 15:
                MemoryActivity memoryActivity = (MemoryActivity) this.host;
                if (!memoryActivity.injected) {
                    memoryActivity.injected = true;
                    MemoryBinder memoryComponent = (MemoryBinder) memoryActivity.component();
                    memoryComponent.getClass();
                }
                break;
            // Placed after case 15; switch labels match by value, so the position of this case
            // does not change which host it serves.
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
            case 18:
                // base.BaseActivity's kind 2: the tracker.
                ReaderInstructionsActivity readerInstructionsActivity = (ReaderInstructionsActivity) this.host;
                // The tracker comes from the app component behind an AppComponent cast, the same
                // component type MainActivity expects, so this host's generatedComponent must also
                // return an AppComponent.
                if (!readerInstructionsActivity.injected) {
                    readerInstructionsActivity.injected = true;
                    readerInstructionsActivity.tracker = (AnalyticsTracker) ((AppComponent) readerInstructionsActivity.generatedComponent()).app.analyticsTracker.get();
                }
                break;
            case 19:
                // base.BaseActivity's kind 3: nothing is injected.
                ConfigurationPickerActivity configurationPickerActivity = (ConfigurationPickerActivity) this.host;
                // The flag is still set, so repeated callbacks behave as in the other branches
                // even though nothing is read from a component.
                if (!configurationPickerActivity.injected) {
                    configurationPickerActivity.injected = true;
                }
                break;
            // Index 17 and every value without a case land here, so any host registered with such
            // an index must be a PuzzleActivity or the cast throws ClassCastException.
            default:
                PuzzleActivity puzzleActivity = (PuzzleActivity) this.host;
                if (!puzzleActivity.injected) {
                    puzzleActivity.injected = true;
                    PuzzleBinder puzzleComponent = (PuzzleBinder) puzzleActivity.generatedComponent();
                    puzzleComponent.getClass();
                }
                break;
        }
    }
}
