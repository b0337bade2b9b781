/*
 * Intercepts commitContent on a wrapped input connection so that a listener sees committed
 * keyboard content first. Only when the listener returns false does the call reach the wrapped
 * connection.
 */
package inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import contentcommit.ContentCommitListener;

import contentinfo.ContentInfoWrapper;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final ContentCommitListener listener;

    public ContentCommitConnection(InputConnection inputConnection, ContentCommitListener contentCommitListener) {
        // false makes the wrapper immutable, so its target connection cannot be replaced later.
        super(inputConnection, false);
        this.listener = contentCommitListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        ContentInfoWrapper contentInfoWrapper;
        // Below API 25, or with null content, the listener gets null instead of a wrapper.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            contentInfoWrapper = null;
        } else {
            contentInfoWrapper = new ContentInfoWrapper(6, new InputContentInfoWrapper(inputContentInfo));
        }
        return this.listener.onCommitContent(contentInfoWrapper, i, bundle) || super.commitContent(inputContentInfo, i, bundle);
    }
}
