package app.constraints;

import app.modules2.WorkSpec;

public interface ConstraintCallback {

    /**
     * Receives the work spec together with its changed constraint state.
     */
    void onConstraintsChanged(WorkSpec workSpec, AuthIntentFactory constraints);
}
