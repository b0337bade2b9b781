/*
 * Focus-change listener that reposts each callback onto a Handler bound to the given handler's
 * Looper. onAudioFocusChange posts a FocusChangeRunnable carrying the focus change and this
 * forwarder, so the work runs on that Looper's thread rather than on the framework's calling
 * thread.
 */
package audiofocus;

import app.callbacks.FocusChangeRunnable;

import app.util.LooperUtils;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public final class AudioFocusListenerForwarder implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;

    public AudioFocusListenerForwarder(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener, Handler handler) {
        this.listener = onAudioFocusChangeListener;
        Looper looper = handler.getLooper();
        int sdkInt = androidx.media3.common.util.Util.SDK_INT;
        this.handler = new Handler(looper, null);
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        LooperUtils.post(this.handler, new FocusChangeRunnable(i, 3, this));
    }
}
