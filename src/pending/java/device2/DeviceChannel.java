/*
 * Holds one shared static c0_2, built around a d2_2 created with the argument 8.
 */
package device2;

import app.coroutines.d2_2;

import app.state.c0_2;

public abstract class DeviceChannel {
   public static final c0_2 channel = new c0_2(new d2_2(8));
}
