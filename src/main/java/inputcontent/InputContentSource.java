/*
 * Abstracts committed keyboard content: its URIs, description, raw platform object and permission
 * request.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentSource {
    Uri getContentUri();

    ClipDescription getDescription();

    Object getInputContentInfo();

    Uri getLinkUri();

    void requestPermission();
}
