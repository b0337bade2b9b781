/*
 * Immutable value describing how a bottom sheet can be dismissed and what colour fades its
 * background, with value equality, hashing and a readable string form. The fade is a packed long
 * that is compared and printed through Color2 rather than as a raw number.
 */
package sheet;

import app.continuation2.GeneralUtils;
import app.graphics.Color2;

public final class AmaliaBottomSheetProperties {
    public final long backgroundFade;
    public final boolean dismissOnBackPress;
    public final boolean dismissOnBackgroundClick;

    public AmaliaBottomSheetProperties(boolean dismissOnBackPress, boolean dismissOnBackgroundClick, long backgroundFade) {
        this.dismissOnBackPress = dismissOnBackPress;
        this.dismissOnBackgroundClick = dismissOnBackgroundClick;
        this.backgroundFade = backgroundFade;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AmaliaBottomSheetProperties)) {
            return false;
        }
        AmaliaBottomSheetProperties that = (AmaliaBottomSheetProperties) other;
        // The fade colour is compared through Color2.same, not with ==.
        return this.dismissOnBackPress == that.dismissOnBackPress && this.dismissOnBackgroundClick == that.dismissOnBackgroundClick && Color2.same(this.backgroundFade, that.backgroundFade);
    }

    public final int hashCode() {
        // Folds in the Boolean hash constants 1231 and 1237 with factor 31. For both flags true,
        // the boolean part is (1231*31+1231)*31 = 1221152, and Long.hashCode of the fade is added
        // to that.
        return Long.hashCode(this.backgroundFade) + ((((this.dismissOnBackPress ? 1231 : 1237) * 31) + (this.dismissOnBackgroundClick ? 1231 : 1237)) * 31);
    }

    public final String toString() {
        // Color2.describe renders the fade inside the text before the closing parenthesis.
        return GeneralUtils.appendTwoStrings(new StringBuilder("AmaliaBottomSheetProperties(dismissOnBackPress=").append(this.dismissOnBackPress).append(", dismissOnBackgroundClick=").append(this.dismissOnBackgroundClick).append(", backgroundFade="), Color2.describe(this.backgroundFade), ")");
    }
}
