/*
 * Sets up autofill for a HostView. The constructor finds the AutofillManager service, marks the
 * view important for autofill, and takes the AutofillId from the first element of the pair
 * returned by ClipModifier.findAutofillPair. Construction throws if either the manager or the id
 * is missing, so a finished delegate holds non-null values in both fields.
 */
package app.autofill;

import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;

import app.compat.AutofillIdWrapper;
import app.continuation2.GeneralUtils;
import app.database3.ClipModifier;
import app.platform.HostView;

public final class AutofillDelegate implements ConstraintsListener {
    public final AutofillHost host;
    public final HostView view;
    public final AutofillId autofillId;
    public final AutofillManager manager;

    public AutofillDelegate(HostView view, AutofillHost autofillHost) {
        this.view = view;
        this.host = autofillHost;
        AutofillManager autofillManager = this.view.getContext().getSystemService(AutofillManager.class);
        if (autofillManager == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.manager = autofillManager;
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        this.view.setImportantForAutofill(1);
        AutofillIdWrapper pair = ClipModifier.findAutofillPair(this.view);
        // A null pair and a pair whose first element is null both reach the failure below.
        AutofillId firstOrNull = pair != null ? (AutofillId) pair.first : null;
        if (firstOrNull != null) {
            this.autofillId = firstOrNull;
            return;
        }
        throw GeneralUtils.fail("Required value was null.");
    }
}
