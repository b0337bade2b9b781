/*
 * Lifecycle owner that also provides a k0_2 dispatcher.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.k0_2;

public interface OnBackPressedOwner extends LifecycleOwner {

  k0_2 getOnBackPressedDispatcher();

}
