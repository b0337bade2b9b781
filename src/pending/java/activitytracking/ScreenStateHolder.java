package activitytracking;

import app.auth2.n_2;
import app.auth2.u0_2;

public final class ScreenStateHolder {

    /**
     * Built once through n_2.a(0, 7, null); the reference is final.
     */
    public final u0_2 state = n_2.a(0, 7, null);
}
