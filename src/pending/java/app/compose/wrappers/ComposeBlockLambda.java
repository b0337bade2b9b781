package app.compose.wrappers;

/**
 * Captures every ContentHeader argument so the header can be invoked again with the same values.
 */
public final class ComposeBlockLambda implements app.function.SuspendFunction2 {

    public final ui.header.Header header;
    public final app.illustration.Illustration illustration;
    public final functional.Modifier2 modifier;
    public final String title;
    public final String subtitle;
    public final boolean flag;
    public final String caption;
    public final app.function.ClickAction onClick;
    public final int changed;
    public final int defaults;

    public ComposeBlockLambda(
        ui.header.Header header,
        app.illustration.Illustration illustration,
        functional.Modifier2 modifier,
        String title,
        String subtitle,
        boolean flag,
        String caption,
        app.function.ClickAction onClick,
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
        app.state.Composer $composer = (app.state.Composer)composer;
        int $changed = (Integer)changed;
        // Flags come from the captured changed value with its lowest bit set, so 6 becomes 7.
        // defaults is passed through unchanged.
        app.ui.ContentHeaderKt.ContentHeader(
            header, illustration, modifier, title, subtitle, flag, caption, onClick,
            $composer, app.state.Composables2.changedFlags(this.changed | 1), defaults
        );
        return app.lang.Unit.INSTANCE;
    }
}
