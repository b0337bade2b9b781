package button;

import f3.p0_2;

import app.state.r_2;

import nl.garnolin.donaldduck.style.R;

import app.database3.ScreenSpacing;

import ui.common.a_2;

import typography.ButtonTextStyles;

/**
 * Outlined small button. Of the three size classes, only this one overrides iconSize; the large
 * and medium styles inherit it from ScreenSpacing.
 */
public abstract class SmallButtonStyle extends ScreenSpacing {
    @Override
    public final float cornerRadius(r_2 composer) {
        // Each getter wraps its lookup between composer.W, with a key distinct within this class,
        // and composer.p(false). Keep that pairing around any new lookup.
        composer.W(290664845);
        float dimensionInDp = a_2.s(R.dimen.small_button_corner_radius, composer);
        composer.p(false);
        return dimensionInDp;
    }
    @Override
    public final boolean isFilled() {
        return false;
    }

    /**
     * Shrinks icons to the small_icon_size resource to match the small paddings and text.
     */
    @Override
    public final float iconSize(r_2 composer) {
        composer.W(-300741600);
        float dimensionInDp = a_2.s(R.dimen.small_icon_size, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float topPadding(r_2 composer) {
        composer.W(-132051258);
        float dimensionInDp = a_2.s(R.dimen.small_button_vertical_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float startPadding(r_2 composer) {
        composer.W(-180846704);
        float dimensionInDp = a_2.s(R.dimen.small_button_horizontal_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float endPadding(r_2 composer) {
        composer.W(830456727);
        float dimensionInDp = a_2.s(R.dimen.small_button_horizontal_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float bottomPadding(r_2 composer) {
        composer.W(976757386);
        float dimensionInDp = a_2.s(R.dimen.small_button_vertical_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final p0_2 textStyle(r_2 composer) {
        composer.W(1286519051);
        p0_2 textStyle = ButtonTextStyles.small(composer);
        composer.p(false);
        return textStyle;
    }

    public SmallButtonStyle(int variant) {
        super(variant);
    }
}
