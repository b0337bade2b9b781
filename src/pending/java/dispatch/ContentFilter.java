/*
 * Declares a factory taking an e_2 and two boolean checks on an n_2.
 */
package dispatch;

import app.modules2.n_2;
import app.auth2.c_2;
import y9.e_2;

public interface ContentFilter {
    c_2 create(e_2 constraints);

    boolean isEnabled(n_2 workSpec);

    boolean isVisible(n_2 workSpec);
}
