/*
 * Single-method callback receiving an owner, a target and a Bundle.
 */
package app.navigation.args;

import android.os.Bundle;

import app.navigation.args.c0_2;
import app.navigation.args.i0_2;

public interface NavCallback {

    void onNavigate(i0_2 owner, c0_2 target, Bundle arguments);
}
