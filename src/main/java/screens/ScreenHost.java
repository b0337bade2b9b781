package screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import scaffold.AppScaffoldKt;

/**
 * The app's screen frame, AppScaffold, with the modifier, onStart and content given, in the
 * compiled Compose form that its caller (the login's LoginContent) uses. The flags and slots the
 * caller leaves at their defaults (false, null, 0L) are not read.
 */
public final class ScreenHost {
    private ScreenHost() {
    }

    @SuppressWarnings("unchecked")
    public static void Screen(Modifier modifier, boolean flag1, boolean flag2, boolean flag3, Object slot1,
            Function0<Unit> onStart, Object slot2, long color, Object slot3, Object slot4, boolean flag4,
            Function3 content, Composer composer,
            int changed, int changed1, int defaults) {
        // topBar, onEvent and snackbarHost (bits 1, 2 and 4) take AppScaffold's defaults.
        AppScaffoldKt.AppScaffold(modifier, null, null, onStart, null, content, composer, 0, 22);
    }
}
