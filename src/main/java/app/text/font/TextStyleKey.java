/*
 * Holds the parts of a text style key: segments, a separator, a weight, a family and a style.
 * hashCode uses only the separator, style and family through combineHash, so keys that differ only
 * in segments or weight get the same hash.
 */
package app.text.font;

import app.coroutines.StringUtils;

import java.util.ArrayList;

public final class TextStyleKey {
    public final String family;
    public final ArrayList segments;
    public final char separator;
    public final double weight;

    public TextStyleKey(ArrayList segments, char separator, double weight, String family, String style) {
        this.segments = segments;
        this.separator = separator;
        this.weight = weight;
        this.family = family;
        this.style = style;
    }

    public final String style;

    /**
     * family must not be null, or this throws NullPointerException.
     */
    public static int combineHash(char separator, String style, String family) {
        // This adds family's own hash to StringUtils.hashStep, which is called with style,
        // separator * 31 and 31.
        return family.hashCode() + StringUtils.hashStep(style, separator * 31, 31);
    }

    @Override
    public final int hashCode() {
        return combineHash(this.separator, this.style, this.family);
    }
}
