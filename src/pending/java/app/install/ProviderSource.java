/*
 * Wraps an AppModule as an AbstractPlayerBase with the fixed code 5. The type argument does not
 * change what reaches the superclass.
 */
package app.install;

import java.util.LinkedHashMap;

import animation.AbstractPlayerBase;

public final class ProviderSource extends AbstractPlayerBase {

  public ProviderSource(AppModule appModule, int type) {
    super(5, appModule);
    if (type == 1) {
      new LinkedHashMap<>();
    }
  }
}
