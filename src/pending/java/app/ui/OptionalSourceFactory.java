/*
 * Gives empty bodies for u4.y0_2's a and b; createOptional returns PresentValue wrapping Style(12,
 * imageDpi, densityDpi) when imageDpi is non-null, else AbsentValue.
 */
package app.ui;

import app.style.Style;
import app.theme4.AbsentValue;
import app.theme4.PresentValue;

public abstract class OptionalSourceFactory
        implements u4.y0_2 {

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    public static final OptionalValue createOptional(String imageDpi, String densityDpi) {
        if (imageDpi != null) {
            return new PresentValue(new Style(12, imageDpi, densityDpi));
        }
        return new AbsentValue();
    }
}
