/*
 * Contract pairing a navigation action id with its argument Bundle.
 */
package app.navigation.args;

import android.os.Bundle;

public interface NavDirections {

    int getActionId();

    Bundle getArguments();
}
