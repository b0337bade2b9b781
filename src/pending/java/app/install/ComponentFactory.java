/*
 * Builds one of three objects for an AppModule on demand, choosing by the type code fixed at
 * construction. Each call to invoke creates a new instance.
 */
package app.install;

import kotlin.jvm.functions.Function0;
import homepage.SubHomepageFragmentConstants;

public final class ComponentFactory implements Function0 {
    
    public final AppModule deprecatedSource;
    public final int type;

    public ComponentFactory(AppModule appModule, int i) {
        this.type = i;
        this.deprecatedSource = appModule;
    }

    @Override
    public final Object invoke() {
      int i = type;
      AppModule appModule = deprecatedSource;

      // Type 0 gives a SubHomepageFragmentConstants with code 22, and type 1 gives ProviderSource
      // variant 0. Every other value, negatives included, gives variant 1.
      switch (i) {
        case 0:
            return new SubHomepageFragmentConstants(22, appModule);
        case 1:
          return new ProviderSource(appModule, 0);
        default:
          return new ProviderSource(appModule, 1);
      }
    }
}
