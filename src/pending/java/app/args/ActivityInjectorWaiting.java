// ActivityInjector, its case 3 (the activity that waits in src/pending/java:
// PrivoVanBenefits; case 13 is back), moved aside unchanged from the switch in
// onContextAvailable.
// Each goes back when its activity comes into the build. The file's imports:
// package app.args;
// 
// import nl.garnolin.donaldduck.presentation.MainActivity;
// import nl.garnolin.donaldduck.presentation.advent.AdventCalendarActivity;
// import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity;
// import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity;
// import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity;
// import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesActivity;
// import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanActivity;
// import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeActivity;
// import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryActivity;
// import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleActivity;
// import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixActivity;
// import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuActivity;
// import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity;
// import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatActivity;
// import nl.garnolin.donaldduck.presentation.reader.ReaderActivity;
// import nl.garnolin.donaldduck.presentation.update.ForceUpdateActivity;
// 
// import analytics2.AnalyticsTracker;
// import app.audio.player.BooleanStateHolder;
// import personalized.ProfileTitleHolder;
// import app.di.AppComponent;
// import app.di.ClientHolder;
// import app.di.AppComponent2;
// import androidx.activity.ComponentActivity;
// import android.content.Context;
// import androidx.activity.contextaware.OnContextAvailableListener;
// import posts.PostPreviewComponent;
// import app.di.zoekplaat.ZoekplaatCallbacks;
// import app.puzzle4.PuzzleBinder;
// import advent.calendar.AdventBinder;
// import app.memory.MemoryBinder;
// import app.maze3.MazeBinder;
// import achievementsui.AchievementsBinder;
// import app.reader3.ReaderBinder;
// import app.reader.navigation.NavigationBinder;
// import app.di.differences.DifferencesBinder;
// import app.wordfinder2.WordfinderBinder;
// import profile.overview.OverviewBinder;
// import app.activity.base.BaseActivityBinder;
// import presentation.suducku.SuduckuBinder;

            case 3:
                PrivoVanBenefitsActivity privoVanBenefitsActivity = (PrivoVanBenefitsActivity) this.host;
                if (!privoVanBenefitsActivity.injected) {
                    privoVanBenefitsActivity.injected = true;
                    BaseActivityBinder privoVanBenefitsComponent = (BaseActivityBinder) privoVanBenefitsActivity.generatedComponent();
                    privoVanBenefitsComponent.getClass();
                }
                break;
