/*
 * Creates a WindowProvider for either an Activity or a plain Context, each under a ProviderPolicy.
 */
package app.window;

import android.app.Activity;
import android.content.Context;

import providers.WindowProvider;

public interface ProviderFactory {
    WindowProvider createForActivity(Activity activity, ProviderPolicy policy);

    WindowProvider createForContext(Context context, ProviderPolicy policy);
}
