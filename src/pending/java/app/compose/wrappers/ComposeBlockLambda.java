/*
 * Compose lambda that captures every argument of one ContentHeader call and repeats that call
 * whenever it is invoked with a Composer. The header content arguments, the click handler and the
 * defaults mask go through unchanged. The incoming changed argument is only unboxed; the mask
 * passed on is derived from the stored changed value instead.
 */
package app.compose.wrappers;

public final class ComposeBlockLambda implements kotlin.jvm.functions.Function2 {

    public final ui.header.Header header;
    public final app.illustration.Illustration illustration;
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final String subtitle;
    public final boolean flag;
    public final String caption;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;
    public final int defaults;

    public ComposeBlockLambda(
        ui.header.Header header,
        app.illustration.Illustration illustration,
        androidx.compose.ui.Modifier modifier,
        String title,
        String subtitle,
        boolean flag,
        String caption,
        kotlin.jvm.functions.Function0 onClick,
        int changed, int defaults
    ) {
        this.header = header;
        this.illustration = illustration;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.flag = flag;
        this.caption = caption;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)composer;
        int $changed = (Integer)changed;
        // changed | 1 sets the lowest bit of the stored mask before changedFlags sees it: a stored
        // 6 becomes 7, while an odd value such as 5 stays 5.
        app.ui.ContentHeaderKt.ContentHeader(
            header, illustration, modifier, title, subtitle, flag, caption, onClick,
            $composer, app.state.Composables2.changedFlags(this.changed | 1), defaults
        );
        return kotlin.Unit.INSTANCE;
    }
}
