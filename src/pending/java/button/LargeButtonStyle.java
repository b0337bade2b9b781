/*
 * Supplies a filled button style that shows an icon, with corner radius and padding read from
 * large-button dimension resources through a_2.s and text from ButtonTextStyles.large. Each
 * composable getter opens a replace group under its own fixed key, reads its value, calls
 * composer.p(false) and returns, so these getters must run during composition with the active
 * Composer. Top and bottom share the vertical padding resource and start and end share the
 * horizontal one.
 */
package button;

import f3.p0_2;

import androidx.compose.runtime.Composer;

import nl.garnolin.donaldduck.style.R;

import app.database3.ScreenSpacing;

import ui.common.a_2;

import typography.ButtonTextStyles;

/**
 * Abstract: subclasses pass a variant number to ScreenSpacing and may override only showIcon, the
 * one override here not marked final.
 */
public abstract class LargeButtonStyle extends ScreenSpacing {
    @Override
    public final float cornerRadius(Composer composer) {
        composer.startReplaceGroup(-1833311039);
        float dimensionInDp = a_2.s(R.dimen.large_button_corner_radius, composer);
        composer.p(false);
        return dimensionInDp;
    }
    @Override
    public final boolean isFilled() {
        return true;
    }

    @Override
    public boolean showIcon(Composer composer) {
        // Returns true without reading anything, yet still opens its group and calls
        // composer.p(false) like the other getters.
        composer.startReplaceGroup(1179716940);
        composer.p(false);
        return true;
    }

    @Override
    public final float topPadding(Composer composer) {
        composer.startReplaceGroup(2038940154);
        float dimensionInDp = a_2.s(R.dimen.large_button_vertical_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float startPadding(Composer composer) {
        composer.startReplaceGroup(1990144708);
        float dimensionInDp = a_2.s(R.dimen.large_button_horizontal_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float endPadding(Composer composer) {
        composer.startReplaceGroup(-1293519157);
        float dimensionInDp = a_2.s(R.dimen.large_button_horizontal_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final float bottomPadding(Composer composer) {
        composer.startReplaceGroup(-1147218498);
        float dimensionInDp = a_2.s(R.dimen.large_button_vertical_padding, composer);
        composer.p(false);
        return dimensionInDp;
    }

    @Override
    public final p0_2 textStyle(Composer composer) {
        composer.startReplaceGroup(-837456833);
        p0_2 textStyle = ButtonTextStyles.large(composer);
        composer.p(false);
        return textStyle;
    }

    /**
     * variant goes unchanged to ScreenSpacing; this class stores no state of its own.
     */
    public LargeButtonStyle(int variant) {
        super(variant);
    }
}
