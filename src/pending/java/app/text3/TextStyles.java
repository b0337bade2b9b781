/*
 * Publishes DefaultStyleSource.defaultItem as the shared TextStyle defaultStyle, which is assigned
 * once when the class loads.
 */
package app.text3;

import defaults.DefaultStyleSource;

import androidx.compose.ui.layout.Measurable;

import metrics.TextMetrics;

import style.TextStyle;

public abstract class TextStyles {
    public static final TextStyle defaultStyle;

    static {
        TextMetrics metrics = Measurable.defaultMeasurable;
        defaultStyle = DefaultStyleSource.defaultItem;
    }
}
