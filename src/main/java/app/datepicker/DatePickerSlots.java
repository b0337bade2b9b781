package app.datepicker;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The date picker's title slot (app.dispatch.ScreenLambda); no line tells its content. */
public final class DatePickerSlots {
    public static final Function2<Composer, Integer, Unit> Headline = (composer, changed) -> Unit.INSTANCE;
}
