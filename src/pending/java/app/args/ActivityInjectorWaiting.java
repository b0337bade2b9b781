// ActivityInjector, its cases 3, 4, 7, 12, 13 and 16 (the activities that wait in
// src/pending/java: PrivoVanBenefits, PrivoVanQrCode, PostPreview, Reader, AchievementsBoard and
// AdventCalendar), moved aside unchanged from the switch in onContextAvailable.
// ActivityInjector, its cases 0, 2, 3, 6 to 9, 11 to 16 and its default (the activities that wait in
// src/pending/java: Telvenix, Suducku, PrivoVanBenefits, Wordfinder,
// PostPreview, Differences, Zoekplaat, Evbevan, Reader, AchievementsBoard, Maze, Memory,
// AdventCalendar and Puzzle), moved aside unchanged from the switch in onContextAvailable.
// ActivityInjector, its cases 0, 2 to 4, 6, 8, 9, 11 to 15 and its default (the activities that wait in
// src/pending/java: Telvenix, Suducku, PrivoVanBenefits, PrivoVanQrCode, Wordfinder,
// Differences, Zoekplaat, Evbevan, Reader, AchievementsBoard, Maze, Memory
// and Puzzle), moved aside unchanged from the switch in onContextAvailable.
// Each goes back when its activity comes into the build. The file's imports:
// package app.args;
// 
// import nl.garnolin.donaldduck.presentation.MainActivity;
// import nl.garnolin.donaldduck.presentation.achievements.board.AchievementsBoardActivity;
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
            case 4:
                PrivoVanQrCodeActivity privoVanQrCodeActivity = (PrivoVanQrCodeActivity) this.host;
                if (!privoVanQrCodeActivity.injected) {
                    privoVanQrCodeActivity.injected = true;
                    QrBinder privoVanQrCodeComponent = (QrBinder) privoVanQrCodeActivity.generatedComponent();
                    privoVanQrCodeComponent.getClass();
            case 6:
                WordfinderActivity wordfinderActivity = (WordfinderActivity) this.host;
                if (!wordfinderActivity.injected) {
                    wordfinderActivity.injected = true;
                    WordfinderBinder wordfinderComponent = (WordfinderBinder) wordfinderActivity.component();
                    wordfinderComponent.getClass();
                }
                break;
            case 7:
                PostPreviewActivity postPreviewActivity = (PostPreviewActivity) this.host;
                if (!postPreviewActivity.injected) {
                    postPreviewActivity.injected = true;
                    PostPreviewComponent postPreviewComponent = (PostPreviewComponent) postPreviewActivity.component();
                    postPreviewComponent.getClass();
            case 8:
                DifferencesActivity differencesActivity = (DifferencesActivity) this.host;
                if (!differencesActivity.injected) {
                    differencesActivity.injected = true;
                    DifferencesBinder differencesComponent = (DifferencesBinder) differencesActivity.component();
                    differencesComponent.getClass();
                }
                break;
            case 9:
                ZoekplaatActivity zoekplaatActivity = (ZoekplaatActivity) this.host;
                if (!zoekplaatActivity.injected) {
                    zoekplaatActivity.injected = true;
                    ZoekplaatCallbacks zoekplaatComponent = (ZoekplaatCallbacks) zoekplaatActivity.component();
                    zoekplaatComponent.getClass();
                }
                break;
            case 11:
                EvbevanActivity evbevanActivity = (EvbevanActivity) this.host;
                if (!evbevanActivity.injected) {
                    evbevanActivity.injected = true;
                    NavigationBinder evbevanComponent = (NavigationBinder) evbevanActivity.component();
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
                    AchievementsBinder achievementsBoardComponent = (AchievementsBinder) achievementsBoardActivity.component();
                    achievementsBoardComponent.getClass();
                }
                break;
            case 16:
                AdventCalendarActivity adventCalendarActivity = (AdventCalendarActivity) this.host;
                if (!adventCalendarActivity.injected) {
                    adventCalendarActivity.injected = true;
                    AdventBinder adventCalendarComponent = (AdventBinder) adventCalendarActivity.component();
                    adventCalendarComponent.getClass();
            case 14:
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
            // Reached for every index not listed above, so a wrong index fails here with a
            // ClassCastException unless the host is a PuzzleActivity.
            default:
                PuzzleActivity puzzleActivity = (PuzzleActivity) this.host;
                if (!puzzleActivity.injected) {
                    puzzleActivity.injected = true;
                    PuzzleBinder puzzleComponent = (PuzzleBinder) puzzleActivity.component();
                    puzzleComponent.getClass();
                }
                break;
