/*
 * An immutable bundle of thirteen colors, each held as a long, with value equality, hashing and a
 * readable form. equals compares the fields one by one through Color2.same, hashCode folds them
 * through Hashing.combine, and toString renders each one through Color2.describe. All three
 * therefore depend on those helpers for how the longs are read. The constructor takes the colors
 * positionally, in field order.
 */
package app.theme3;

import app.continuation2.GeneralUtils;
import app.coroutines.Hashing;
import app.graphics.Color2;
import app.text.StringBuilders;

public final class AudioColors {
    public final long foreground;
    public final long subtitle;
    public final long background;
    public final long initialPageBackground;
    public final long backgroundImageFade;
    public final long premiumMessageBackground;
    public final long premiumMessageForeground;
    public final long seriesButtonActiveIcon;
    public final long seriesButtonActiveText;
    public final long toolbar;
    public final long queueOverlaySheetBackground;
    public final long queueOverlayFade;
    public final long queueOverlayHandle;

    /**
     * All thirteen parameters are longs passed by position, so swapping two arguments still
     * compiles and silently mislabels the colors. A new color has to be added here and in equals,
     * hashCode and toString together, or a difference in it goes unseen by one of them.
     */
    public AudioColors(long foreground, long subtitle, long background, long initialPageBackground, long backgroundImageFade, long premiumMessageBackground, long premiumMessageForeground, long seriesButtonActiveIcon, long seriesButtonActiveText, long toolbar, long queueOverlaySheetBackground, long queueOverlayFade, long queueOverlayHandle) {
        this.foreground = foreground;
        this.subtitle = subtitle;
        this.background = background;
        this.initialPageBackground = initialPageBackground;
        this.backgroundImageFade = backgroundImageFade;
        this.premiumMessageBackground = premiumMessageBackground;
        this.premiumMessageForeground = premiumMessageForeground;
        this.seriesButtonActiveIcon = seriesButtonActiveIcon;
        this.seriesButtonActiveText = seriesButtonActiveText;
        this.toolbar = toolbar;
        this.queueOverlaySheetBackground = queueOverlaySheetBackground;
        this.queueOverlayFade = queueOverlayFade;
        this.queueOverlayHandle = queueOverlayHandle;
    }

    /**
     * Compares the fields in declaration order and returns false at the first pair that
     * Color2.same rejects. The class is final, so only AudioColors instances get past the
     * instanceof test.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioColors)) {
            return false;
        }
        AudioColors audioColors = (AudioColors) obj;
        // Color2.same decides equality here rather than ==, so equality follows whatever that
        // helper treats as the same color.
        if (!Color2.same(this.foreground, audioColors.foreground)) {
            return false;
        }
        if (!Color2.same(this.subtitle, audioColors.subtitle)) {
            return false;
        }
        if (!Color2.same(this.background, audioColors.background)) {
            return false;
        }
        if (!Color2.same(this.initialPageBackground, audioColors.initialPageBackground)) {
            return false;
        }
        if (!Color2.same(this.backgroundImageFade, audioColors.backgroundImageFade)) {
            return false;
        }
        if (!Color2.same(this.premiumMessageBackground, audioColors.premiumMessageBackground)) {
            return false;
        }
        if (!Color2.same(this.premiumMessageForeground, audioColors.premiumMessageForeground)) {
            return false;
        }
        if (!Color2.same(this.seriesButtonActiveIcon, audioColors.seriesButtonActiveIcon)) {
            return false;
        }
        if (!Color2.same(this.seriesButtonActiveText, audioColors.seriesButtonActiveText)) {
            return false;
        }
        if (!Color2.same(this.toolbar, audioColors.toolbar)) {
            return false;
        }
        if (!Color2.same(this.queueOverlaySheetBackground, audioColors.queueOverlaySheetBackground)) {
            return false;
        }
        if (!Color2.same(this.queueOverlayFade, audioColors.queueOverlayFade)) {
            return false;
        }
        if (!Color2.same(this.queueOverlayHandle, audioColors.queueOverlayHandle)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from Long.hashCode(foreground) * 31 and feeds the next eleven fields, subtitle
     * through queueOverlayFade, one at a time into Hashing.combine with 31 as its middle argument.
     * queueOverlayHandle is added with a plain + at the end instead of going through combine. Any
     * field added to equals must join this chain as well.
     */
    public final int hashCode() {
        int stable = Color2.STABLE;
        return Long.hashCode(this.queueOverlayHandle) + Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Long.hashCode(this.foreground) * 31, 31, this.subtitle), 31, this.background), 31, this.initialPageBackground), 31, this.backgroundImageFade), 31, this.premiumMessageBackground), 31, this.premiumMessageForeground), 31, this.seriesButtonActiveIcon), 31, this.seriesButtonActiveText), 31, this.toolbar), 31, this.queueOverlaySheetBackground), 31, this.queueOverlayFade);
    }

    /**
     * Describes every color first, then builds one string. Each appendAll call adds the previous
     * field's text, a separator and the next label, and appendTwoStrings closes with the last text
     * and ")". The output starts with "CurrentAudioColors(" rather than the class name. If the
     * fields are reordered, each label must stay next to its own value.
     */
    public final String toString() {
        String foregroundText = Color2.describe(this.foreground);
        String subtitleText = Color2.describe(this.subtitle);
        String backgroundText = Color2.describe(this.background);
        String initialPageBackgroundText = Color2.describe(this.initialPageBackground);
        String backgroundImageFadeText = Color2.describe(this.backgroundImageFade);
        String premiumMessageBackgroundText = Color2.describe(this.premiumMessageBackground);
        String premiumMessageForegroundText = Color2.describe(this.premiumMessageForeground);
        String seriesButtonActiveIconText = Color2.describe(this.seriesButtonActiveIcon);
        String seriesButtonActiveTextText = Color2.describe(this.seriesButtonActiveText);
        String toolbarText = Color2.describe(this.toolbar);
        String queueOverlaySheetBackgroundText = Color2.describe(this.queueOverlaySheetBackground);
        String queueOverlayFadeText = Color2.describe(this.queueOverlayFade);
        String queueOverlayHandleText = Color2.describe(this.queueOverlayHandle);
        StringBuilder builder = StringBuilders.of("CurrentAudioColors(foreground=", foregroundText, ", subtitle=", subtitleText, ", background=");
        StringBuilders.appendAll(builder, backgroundText, ", initialPageBackground=", initialPageBackgroundText, ", backgroundImageFade=");
        StringBuilders.appendAll(builder, backgroundImageFadeText, ", premiumMessageBackground=", premiumMessageBackgroundText, ", premiumMessageForeground=");
        StringBuilders.appendAll(builder, premiumMessageForegroundText, ", seriesButtonActiveIcon=", seriesButtonActiveIconText, ", seriesButtonActiveText=");
        StringBuilders.appendAll(builder, seriesButtonActiveTextText, ", toolbar=", toolbarText, ", queueOverlaySheetBackground=");
        StringBuilders.appendAll(builder, queueOverlaySheetBackgroundText, ", queueOverlayFade=", queueOverlayFadeText, ", queueOverlayHandle=");
        return GeneralUtils.appendTwoStrings(builder, queueOverlayHandleText, ")");
    }
}
