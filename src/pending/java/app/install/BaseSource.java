/*
 * Passes its type code and object straight to AbstractPlayerBase and adds no behaviour of its own.
 */
package app.install;

import animation.AbstractPlayerBase;

public final class BaseSource extends AbstractPlayerBase {
  public BaseSource(int type, Object obj) {
    super(type, obj);
  }
}
