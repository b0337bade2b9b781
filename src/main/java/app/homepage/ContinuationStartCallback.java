/*
 * Suspension frame for ItemSelectionKt.loadSelectedItem. It stores the manager and row across a
 * suspension, and when resumed it re-enters that function with itself so work continues from the
 * saved label.
 */
package app.homepage;

import app.content.HomepageManager;
import app.feed.model.DiscoverRow;
import app.util3.ItemSelectionKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStartCallback extends ContinuationImpl {
    public HomepageManager manager;
    public int label;
    public Object result;
    public DiscoverRow row;

    public ContinuationStartCallback(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as already in use, so loadSelectedItem resumes with
        // it rather than allocating a fresh one.
        this.label |= Integer.MIN_VALUE;
        return ItemSelectionKt.loadSelectedItem(null, null, null, this);
    }
}
