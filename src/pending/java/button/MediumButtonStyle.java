/*
 * Supplies an unfilled button style whose corner radius and horizontal padding come from
 * medium-button dimension resources through a_2.s and whose text style is ButtonTextStyles.medium.
 * Vertical padding is not a resource: top and bottom return 18 when ScreenInfo.current reports a
 * large screen and 12 otherwise. Each composable getter wraps its read in startReplaceGroup with a
 * fixed key followed by composer.p(false), so it must run during composition.
 */
package button;

import f3.p0_2;

import androidx.compose.runtime.Composer;

import nl.garnolin.donaldduck.style.R;

import app.database3.ScreenSpacing;

import ui.common.a_2;

import screen.ScreenInfo;

import typography.ButtonTextStyles;

/**
 * Unlike the large style it leaves showIcon, and unlike the small style it leaves iconSize, to
 * ScreenSpacing.
 */
public abstract class MediumButtonStyle extends ScreenSpacing {
    @Override
    public final float cornerRadius(Composer composer) {
        composer.startReplaceGroup(142845759);
        float dimensionInDp = a_2.s(R.dimen.medium_button_corner_radius, composer);
        composer.p(false);
        return dimensionInDp;
    }
    @Override
    public final boolean isFilled() {
        return false;
    }

    @Override
    public final float topPadding(Composer composer) {
        composer.startReplaceGroup(-76451546);
        // Plain numbers returned with no conversion in this method; bottomPadding repeats the same
        // check, so both change together.
        float padding = ScreenInfo.current(composer).isLargeScreen ? 18 : 12;
        composer.p(false);
        return padding;
    }

    @Override
    public final float startPadding(Composer composer) {
        composer.startReplaceGroup(-1589110372);
        float dimensionInDp = a_2.s(R.dimen.medium_button_horizontal_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float endPadding(Composer composer) {
        composer.startReplaceGroup(-303475083);
        float dimensionInDp = a_2.s(R.dimen.medium_button_horizontal_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float bottomPadding(Composer composer) {
        composer.startReplaceGroup(-63121950);
        float padding = ScreenInfo.current(composer).isLargeScreen ? 18 : 12;
        composer.p(false);
        return padding;
    }

    @Override
    public final p0_2 textStyle(Composer composer) {
        composer.startReplaceGroup(949555073);
        p0_2 textStyle = ButtonTextStyles.medium(composer);
        composer.p(false);
        return textStyle;
    }

    /**
     * variant is forwarded unchanged to ScreenSpacing.
     */
    public MediumButtonStyle(int variant) {
        super(variant);
    }
}
