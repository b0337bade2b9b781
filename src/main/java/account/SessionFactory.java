/*
 * Static factories that construct a MediaSession and a WindowInsets.Builder directly, passing the
 * caller's arguments through unchanged.
 */
package account;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.WindowInsets;

public abstract class SessionFactory {

    /**
     * The bundle is handed to the three-argument MediaSession constructor as given.
     */
    public static MediaSession createMediaSession(Context context, String tag, Bundle bundle) {
        return new MediaSession(context, tag, bundle);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
