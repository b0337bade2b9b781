/*
 * Supplies an unfilled button style for the small size: corner radius, icon size and both padding
 * pairs are read from small dimension resources via a_2.s, and the text style is
 * ButtonTextStyles.small. Each composable getter opens a replace group under its own key, reads
 * the value, calls composer.p(false) and returns, so it needs the active Composer during
 * composition. Top and bottom share one vertical resource and start and end share one horizontal
 * resource, so padding is symmetric on each axis.
 */
package button;

import f3.p0_2;

import androidx.compose.runtime.Composer;

import nl.garnolin.donaldduck.style.R;

import app.database3.ScreenSpacing;

import ui.common.a_2;

import typography.ButtonTextStyles;

/**
 * The only size style here that overrides iconSize; showIcon is left to ScreenSpacing.
 */
public abstract class SmallButtonStyle extends ScreenSpacing {
    @Override
    public final float cornerRadius(Composer composer) {
        composer.startReplaceGroup(290664845);
        float dimensionInDp = a_2.s(R.dimen.small_button_corner_radius, composer);
        composer.p(false);
        return dimensionInDp;
    }
    @Override
    public final boolean isFilled() {
        return false;
    }

    @Override
    public final float iconSize(Composer composer) {
        composer.startReplaceGroup(-300741600);
        float dimensionInDp = a_2.s(R.dimen.small_icon_size, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float topPadding(Composer composer) {
        composer.startReplaceGroup(-132051258);
        float dimensionInDp = a_2.s(R.dimen.small_button_vertical_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float startPadding(Composer composer) {
        composer.startReplaceGroup(-180846704);
        float dimensionInDp = a_2.s(R.dimen.small_button_horizontal_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float endPadding(Composer composer) {
        composer.startReplaceGroup(830456727);
        float dimensionInDp = a_2.s(R.dimen.small_button_horizontal_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float bottomPadding(Composer composer) {
        composer.startReplaceGroup(976757386);
        float dimensionInDp = a_2.s(R.dimen.small_button_vertical_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final p0_2 textStyle(Composer composer) {
        composer.startReplaceGroup(1286519051);
        p0_2 textStyle = ButtonTextStyles.small(composer);
        composer.p(false);
        return textStyle;
    }

    /**
     * variant goes unchanged to ScreenSpacing.
     */
    public SmallButtonStyle(int variant) {
        super(variant);
    }
}
