package app.puzzle.ui;

import app.privovan.result.Result;
import app.compose.content.Modifier2;
import app.content.ContentSource;
import app.style.Style;
import app.toolbar.ToolbarKt;
import app.ui.UiSettings;

import lo.b0_2;

/**
 * Shared lambda class. kind 1 draws the toolbar, and kind 0 restarts renderThemedContent. The
 * constructor used decides which fields hold which objects, so the casts in invoke depend on kind.
 */
public final class ThemedContentLambda implements bp.n_2 {
    public final int kind;
    public final Object first;
    public final boolean enabled;
    public final Object fourth;
    public final bp.a_2 onClick;
    public final String title;
    public final Object second;
    public final Object third;

    public ThemedContentLambda(Modifier2 baseModifier, String title, Style style, ContentSource contentSource, boolean enabled, UiSettings uiSettings, bp.a_2 onClick) {
        this.kind = 1;
        this.first = baseModifier;
        this.title = title;
        this.second = style;
        this.third = contentSource;
        this.enabled = enabled;
        this.fourth = uiSettings;
        this.onClick = onClick;
    }

    /**
     * Used as the restart lambda, so it keeps every argument needed to call renderThemedContent
     * again.
     */
    public ThemedContentLambda(String title, String subtitle, boolean enabled, Result result, bp.k onItemClick, bp.a_2 onNext, bp.a_2 onRefresh, int i) {
        this.kind = 0;
        this.title = title;
        this.first = subtitle;
        this.enabled = enabled;
        this.second = result;
        this.third = onItemClick;
        this.onClick = onNext;
        this.fourth = onRefresh;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                j1.r_2 composer = (j1.r_2) obj;
                // Changed flags of 1 force the restarted call to run rather than skip.
                ThemeComposables.renderThemedContent(this.title, (String) this.first, this.enabled, (Result) this.second, (bp.k) this.third, this.onClick, (bp.a_2) this.fourth, composer, j1.y_2.C(1));
                return b0_2.a;
            default:
                Modifier2 baseModifier = (Modifier2) this.first;
                Style style = (Style) this.second;
                ContentSource contentSource = (ContentSource) this.third;
                UiSettings uiSettings = (UiSettings) this.fourth;
                j1.r_2 toolbarComposer = (j1.r_2) obj;
                int changed = (Integer) obj2;
                // Bit 0 forces execution. When the low two bits equal 2, nothing changed and the
                // body is skipped.
                if (toolbarComposer.N(changed & 1, (changed & 3) != 2)) {
                    g0.e_2 arrangement = g0.i_2.d;
                    v1.p_2 modifier = ih.z1_2.B(toolbarComposer, v1.m_2.b);
                    ToolbarKt.Toolbar(baseModifier, this.title, style, contentSource, this.enabled, uiSettings, this.onClick, modifier, null, arrangement, toolbarComposer, 805306880);
                } else {
                    toolbarComposer.Q();
                }
                return b0_2.a;
        }
    }
}
