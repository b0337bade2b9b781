package app.ui.player;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Material's date picker as a newer Material calls it (colours before the slots, a focus requester
 * last; app.dispatch.ScreenLambda), on this Material's; no formatter takes its default.
 */
public final class DatePickers {
    public static void DatePicker(DatePickerState state, Modifier modifier, DatePickerFormatter formatter, DatePickerColors colors,
            Function2<? super Composer, ? super Integer, Unit> title, Function2<? super Composer, ? super Integer, Unit> headline,
            boolean showModeToggle, Object focusRequester, Composer composer, int changed) {
        DatePickerKt.DatePicker(state, modifier, formatter, title, headline, showModeToggle, colors, composer, 0, formatter == null ? 4 : 0);
    }
}
