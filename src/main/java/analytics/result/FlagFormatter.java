/*
 * Builds a comma-separated duration string from minute, second and hour counts, leaving out zero
 * units and keeping the hours, minutes, seconds order. Each unit's text comes from the
 * SwitchFunction that is handed this formatter.
 */
package analytics.result;

import app.coroutines.SwitchFunction;
import app.model.Hours;
import app.model.Minutes;
import app.model.Seconds;
import app.strings.TextResolver;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class FlagFormatter {

    public final TextResolver source;

    public FlagFormatter(TextResolver textResolver) {
        this.source = textResolver;
    }

    public final String format(int minuteCount, int secondCount, long hourCount) {
        Hours hours = new Hours((int) hourCount);
        Minutes minutes = new Minutes(minuteCount);
        Seconds seconds = new Seconds(secondCount);

        List<Object> list = CollectionsKt.createListBuilder();

        // The zero test uses the long, but Hours got the int cast, so 4294967296 passes the test
        // while Hours holds 0. With all three counts zero the list is empty and the result is "".
        if (hourCount != 0) {
            list.add(hours);
        }
        if (minuteCount != 0) {
            list.add(minutes);
        }
        if (secondCount != 0) {
            list.add(seconds);
        }

        return CollectionsKt.joinToString(CollectionsKt.build(list), ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) new SwitchFunction(24, this));
    }
}
