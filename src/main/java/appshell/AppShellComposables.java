package appshell;

import androidx.compose.runtime.Composer;

import app.ui.ContentScreenKtKt;
import content.ContentController;
import kotlin.jvm.functions.Function1;

/**
 * The app shell's player slot. Its one caller (DispatchLambda kind 29, MainActivity's player slot)
 * calls appShell(controller, onError, three page openers, composer, changed): the shape of
 * app.ui.ContentScreen, the audio player's content screen. This holder passes the call on to
 * ContentScreen's compiled form (a composable called with its composer, as only Java can write it).
 */
public final class AppShellComposables {
    private AppShellComposables() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void appShell(ContentController controller, Function1 onError, Function1 openPodcastEpisodePage,
            Function1 openArticlePage, Function1 openSeriesPage, Composer composer, int changed) {
        ContentScreenKtKt.ContentScreen(controller, onError, openPodcastEpisodePage, openArticlePage, openSeriesPage, composer, changed);
    }
}
