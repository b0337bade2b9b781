package button;

import f3.p0_2;

import app.state.r_2;

import nl.garnolin.donaldduck.style.R;

import app.database3.ScreenSpacing;

import ui.common.a_2;

import screen.ScreenInfo;

import typography.ButtonTextStyles;

/**
 * Outlined medium button with resource-based side padding and ButtonTextStyles.medium text.
 */
public abstract class MediumButtonStyle extends ScreenSpacing {
    @Override
    public final float cornerRadius(r_2 composer) {
        // Each getter wraps its value between composer.W, with a key distinct within this class,
        // and composer.p(false).
        composer.W(142845759);
        float dimensionInDp = a_2.s(R.dimen.medium_button_corner_radius, composer);
        composer.p(false);
        return dimensionInDp;
    }
    @Override
    public final boolean isFilled() {
        return false;
    }

    @Override
    public final float topPadding(r_2 composer) {
        composer.W(-76451546);
        // Vertical padding does not use dimension resources: it is 18 on large screens and 12
        // otherwise. bottomPadding repeats this rule, so change both together.
        float padding = ScreenInfo.current(composer).isLargeScreen ? 18 : 12;
        composer.p(false);
        return padding;
    }

    @Override
    public final float startPadding(r_2 composer) {
        composer.W(-1589110372);
        float dimensionInDp = a_2.s(R.dimen.medium_button_horizontal_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float endPadding(r_2 composer) {
        composer.W(-303475083);
        float dimensionInDp = a_2.s(R.dimen.medium_button_horizontal_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float bottomPadding(r_2 composer) {
        composer.W(-63121950);
        float padding = ScreenInfo.current(composer).isLargeScreen ? 18 : 12;
        composer.p(false);
        return padding;
    }

    @Override
    public final p0_2 textStyle(r_2 composer) {
        composer.W(949555073);
        p0_2 textStyle = ButtonTextStyles.medium(composer);
        composer.p(false);
        return textStyle;
    }

    public MediumButtonStyle(int variant) {
        super(variant);
    }
}
