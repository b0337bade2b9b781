package app.util3;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import app.theme.ThemeMode;
import auth.chrometabs.WebViewLambda;
import kotlin.jvm.functions.Function1;
import webview.WebViewLogin;

/**
 * Used by its callers' compiled Compose calls (the restarts of the SDK's WebView login,
 * auth.chrometabs' ComposeReplayLambda kind 0 and WebViewLambda). WebViewScreen is
 * WebViewLogin.LoginScreen; WebViewLayer shows the login's WebView at the given alpha, and restarts
 * through WebViewLambda.
 */
public final class ParallelMapper {
    private ParallelMapper() {
    }

    public static void WebViewScreen(Activity activity, WebView webView, ThemeMode theme, int backgroundColor,
            Composer composer, int changed) {
        WebViewLogin.INSTANCE.LoginScreen(activity, webView, theme, backgroundColor, composer, changed);
    }

    public static void WebViewLayer(WebView webView, float alpha, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(1453019384);
        Function1<Context, WebView> factory = context -> webView;
        // The update slot (bit 2) takes AndroidView's default.
        AndroidView_androidKt.AndroidView(factory, AlphaKt.alpha(SizeKt.fillMaxSize(Modifier.Companion, 1f), alpha),
                null, restart, 0, 4);
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WebViewLambda(webView, alpha, changed));
        }
    }
}
