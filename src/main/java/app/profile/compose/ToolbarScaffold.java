package app.profile.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.privovan.result.Result;
import app.ui.feedback.UiMessage;
import buttons.FavouriteState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import state.DownloadState;
import state.ProgressState;

/**
 * Written in the form its one caller, ComicDetailsScreenKt, calls it (the composer, its changed
 * flags and the defaults mask, whose bit 11 leaves the modifier out): draws ToolbarScaffoldContent
 * in a restart group whose scope is the ScreenLauncher, which names this class
 * ListenableWorkerResult.
 */
public final class ToolbarScaffold {
    public static void render(String title, String readLabel, Result metadata, ProgressState progress, FavouriteState favourite,
            DownloadState download, Function2 onRead, Function1 onDownloadCard, Function1 onDownload, Function0 onRefresh,
            Function0 onStart, Modifier modifier, UiMessage message, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(1460236018);
        ToolbarScaffoldContentKt.ToolbarScaffoldContent(title, readLabel, metadata, progress, favourite, download, onRead,
                onDownloadCard, onDownload, onRefresh, onStart, (defaults & 2048) != 0 ? Modifier.Companion : modifier, message,
                composer, 0, 0);
        // Its restart scope draws it again with the same arguments (the ScreenLauncher).
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenLauncher(title, readLabel, metadata, progress, favourite, download, onRead,
                    onDownloadCard, onDownload, onRefresh, onStart, modifier, message, changed, defaults));
        }
    }
}
