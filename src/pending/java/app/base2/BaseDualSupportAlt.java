/*
 * Same pairing of OpenHelper and HelperProvider, with only the implicit default constructor.
 */
package app.base2;

import app.database2.OpenHelper;

import app.dispatch8.HelperProvider;

public abstract class BaseDualSupportAlt implements OpenHelper, HelperProvider {
}
