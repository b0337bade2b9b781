/*
 * Immutable set of five packed long colors for a post view's header, preview overlay and
 * background, with two shared presets built once when the class loads. equals, hashCode and
 * toString go through Color2 and helper functions, visiting the fields in constructor order:
 * headerBackground, headerTextColor, headerStroke, previewOverlay, background.
 */
package app.colors;

import app.coroutines.FragmentUtils;

import app.theme2.ColorPalette;

import app.graphics.Color2;

import app.di2.LayoutIntrinsics;

import app.continuation2.GeneralUtils;

import app.text.StringBuilders;

public final class PostViewColors {
    public static final PostViewColors DARK;
    public static final PostViewColors LIGHT;
    public final long background;
    public final long headerBackground;
    public final long headerStroke;
    public final long headerTextColor;
    public final long previewOverlay;

    static {
        // LIGHT and DARK share header background, header text color and the 0.9-alpha graphite
        // overlay. They differ only in headerStroke (steel here, graphite in DARK) and background
        // (graphite here, white in DARK).
        long colorSteel = ColorPalette.colorSteel;
        long colorGraphite = ColorPalette.colorGraphite;
        long colorWhite = ColorPalette.colorWhite;
        PostViewColors postViewColors = new PostViewColors(colorGraphite, colorWhite, colorSteel, Color2.withAlpha(0.9f, colorGraphite), colorGraphite);
        LIGHT = postViewColors;
        long colorGraphite2 = ColorPalette.colorGraphite;
        long colorWhite2 = ColorPalette.colorWhite;
        PostViewColors postViewColors2 = new PostViewColors(colorGraphite2, colorWhite2, colorGraphite2, Color2.withAlpha(0.9f, colorGraphite2), colorWhite2);
        DARK = postViewColors2;
    }

    /**
     * The parameter order differs from the field declarations: callers pass the header background
     * first and the background last.
     */
    public PostViewColors(long headerBackground, long headerTextColor, long headerStroke, long previewOverlay, long background) {
        this.headerBackground = headerBackground;
        this.headerTextColor = headerTextColor;
        this.headerStroke = headerStroke;
        this.previewOverlay = previewOverlay;
        this.background = background;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostViewColors)) {
            return false;
        }
        PostViewColors postViewColors = (PostViewColors)other;
        // Each !(x ^ true) is just x, so two instances are equal only when all five colors pass
        // Color2.areEqual; evaluation stops at the first mismatch.
        return !(Color2.areEqual(this.headerBackground, postViewColors.headerBackground) ^ true) && !(Color2.areEqual(this.headerTextColor, postViewColors.headerTextColor) ^ true) &&
                !(Color2.areEqual(this.headerStroke, postViewColors.headerStroke) ^ true) && !(Color2.areEqual(this.previewOverlay, postViewColors.previewOverlay) ^ true) && !(Color2.areEqual(this.background, postViewColors.background) ^ true);
    }

    @Override
    public int hashCode() {
        int hashSeed = Color2.hashSeed;
        // The hash of headerBackground times 31 seeds the fold, and headerTextColor, headerStroke
        // and previewOverlay are each mixed in with factor 31. The hash of background is added
        // last without a multiplier.
        return LayoutIntrinsics.hashLong(this.background) +
                FragmentUtils.hashCombineLong(FragmentUtils.hashCombineLong(
                        FragmentUtils.hashCombineLong(LayoutIntrinsics.hashLong(this.headerBackground) * 31,
                                31, this.headerTextColor), 31, this.headerStroke), 31, this.previewOverlay);
    }

    @Override
    public String toString() {
        // One builder collects the whole text, such as PostViewColors(headerBackground=…,
        // headerTextColor=…, headerStroke=…, previewOverlay=…, background=…), with each value from
        // Color2.format.
        StringBuilder builder = StringBuilders.start("PostViewColors(headerBackground=", Color2.format(this.headerBackground), ", headerTextColor=", Color2.format(this.headerTextColor), ", headerStroke=");
        StringBuilders.append(builder, Color2.format(this.headerStroke), ", previewOverlay=", Color2.format(this.previewOverlay), ", background=");
        return GeneralUtils.appendAndBuild(builder, Color2.format(this.background), ")");
    }
}
