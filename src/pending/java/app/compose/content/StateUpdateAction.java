/*
 * Handles calendar callbacks on one shared CalendarViewState, chosen by mode: 0 reacts to a new
 * page, 1 forwards a selected date, and any other mode shows the month containing a given time. A
 * month change happens only when the state's constraints accept that month's start.
 */
package app.compose.content;

import app.ui2.CalendarModel;
import app.ui2.CalendarMonth;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StateUpdateAction implements Function1 {
    public final int mode;
    public final CalendarViewState state;

    public StateUpdateAction(CalendarViewState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        if (i == 0) {
            int i2 = ((PageValue) obj).index;
            CalendarViewState viewState = this.state;
            Long l = viewState.selectedDate();
            CalendarModel calendarModel = viewState.model;
            if (l != null) {
                // With a selected date, its month is looked up again from that month's first day;
                // the page value is stored even when no date is selected.
                CalendarMonth monthOf = calendarModel.monthOf(calendarModel.monthOf(l.longValue()).firstDay);
                if (viewState.constraints.isValid(monthOf.startUtc)) {
                    viewState.month.setValue(monthOf);
                }
            }
            viewState.pageState.setValue(new PageValue(i2));
        } else if (i != 1) {
            CalendarViewState viewState2 = this.state;
            CalendarMonth monthOf2 = viewState2.model.monthOf(((Long) obj).longValue());
            if (viewState2.constraints.isValid(monthOf2.startUtc)) {
                viewState2.month.setValue(monthOf2);
            }
        } else {
            this.state.onDateSelected((Long) obj);
        }
        return Unit.INSTANCE;
    }
}
