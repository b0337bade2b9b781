/*
 * Reads parameters from an install referrer string and caches that string from shared preferences
 * on first use. getInstallReferrerParam loads installReferrer once per process and then delegates
 * to getReferrerParam, which parses the string as a URL query.
 */
package tagmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;

public abstract class ReferrerUtil {
  public static String installReferrer = null;

  static {
    new HashMap();
  }

  /**
   * A null param returns the whole referrer, or null when the referrer is empty; otherwise a
   * referrer of a=1&b=2 with param b yields 2 through the dummy URL's query.
   */
  public static String getReferrerParam(String referrer, String param) {
    if (param == null) {
      if (0 < referrer.length()) {
        return referrer;
      }
      return null;
    }

    return Uri.parse(String.valueOf("http://hostname/?").concat(String.valueOf(referrer))).getQueryParameter(param);
  }

  public static String getInstallReferrerParam(Context context, String param) {
    // Lazily load the install referrer stored in shared preferences

    if (installReferrer == null) {
      synchronized (ReferrerUtil.class) {
        if (installReferrer == null) {
          String key = "gtm_install_referrer";
          int mode = 0;
          SharedPreferences sharedPreferences = context.getSharedPreferences(key, mode);
          String referrer;

          if (sharedPreferences != null) {
            key = "referrer";
            String defaultValue = "";
            referrer = sharedPreferences.getString(key, defaultValue);
          } else {
            referrer = "";
          }
          installReferrer = referrer;
        }
      }
    }

    return getReferrerParam(installReferrer, param);
  }
}
