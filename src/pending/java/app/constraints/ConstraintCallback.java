/*
 * Callback given a WorkManager WorkSpec and its new constraint state, an AuthIntentFactory such as
 * ConstraintsNotMet.
 */
package app.constraints;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintCallback {

    void onConstraintsChanged(WorkSpec workSpec, AuthIntentFactory constraints);
}
