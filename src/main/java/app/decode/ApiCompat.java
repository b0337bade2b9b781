/*
 * Holds an API level and provides static casts to TextClassifier and ColorSpace, plus SRC_OVER as
 * the default blend mode. Each cast throws ClassCastException when given any other type.
 */
package app.decode;

import android.graphics.BlendMode;
import android.graphics.ColorSpace;
import android.view.textclassifier.TextClassifier;

public final class ApiCompat {
    public final int apiLevel;

    public ApiCompat(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public static TextClassifier asTextClassifier(Object value) {
        return (TextClassifier) value;
    }

    public static ColorSpace asColorSpace(Object value) {
        return (ColorSpace) value;
    }

    public static BlendMode defaultBlendMode() {
        return BlendMode.SRC_OVER;
    }

}
