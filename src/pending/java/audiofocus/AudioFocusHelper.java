/*
 * Static helpers that request and abandon audio focus for an AudioFocusRequestCompat. They use the
 * framework AudioFocusRequest on SDK 26 and above, and the listener plus stream type calls below
 * that. An AudioManager is cached in a static field and obtained through getAudioManager. That
 * method reads it directly on the main thread or on a thread without a Looper; on other threads it
 * waits for a background task and then reads the field. invalidateDescendant reports a view as
 * invalidated to its parent, if it has one.
 */
package audiofocus;

import app.util.AppUtils;

import app.util.BlockingResult;


import app.util.TaskRunnable;

import media.AudioAttributesCompat;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.ViewParent;

import java.util.Objects;

import widgets.EmptyMap;

public abstract class AudioFocusHelper {
    public static AudioManager audioManager;

    /**
     * Mirrors requestFocus. On SDK 26+ it abandons the framework request; below that it abandons
     * the request's stored listener, which is the same object requestFocus registered.
     */
    public static void abandonFocus(AudioManager manager, AudioFocusRequestCompat audioFocusRequestCompat) {
        if (androidx.media3.common.util.Util.SDK_INT >= 26) {
            manager.abandonAudioFocusRequest(audioFocusRequestCompat.getFrameworkRequest());
        } else {
            manager.abandonAudioFocus(audioFocusRequestCompat.getOnAudioFocusChangeListener());
        }
    }

    /**
     * Synchronized so concurrent callers share the one static field.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            audioManager = null;
        }
        AudioManager cached = audioManager;
        if (cached != null) {
            return cached;
        }
        Looper myLooper = Looper.myLooper();
        // With no Looper, or on the main Looper, the manager is fetched from the application
        // context right here and stored in the cache.
        if (myLooper == null || myLooper == Looper.getMainLooper()) {
            AudioManager systemService = (AudioManager) applicationContext.getSystemService("audio");
            audioManager = systemService;
            Objects.requireNonNull(systemService);
            return systemService;
        }
        // Off the main thread, wait for a task on the background executor
        final BlockingResult blockingResult = new BlockingResult();
        AppUtils.backgroundExecutor().execute(new TaskRunnable(applicationContext, blockingResult, 25));
        // Blocks until the background task signals. The static field must have been set by then,
        // or requireNonNull throws.
        blockingResult.await();
        AudioManager result = audioManager;
        Objects.requireNonNull(result);
        return result;
    }

    /**
     * Returns whatever the framework request call returns, on either path.
     */
    public static int requestFocus(AudioManager manager, AudioFocusRequestCompat audioFocusRequestCompat) {
        int requestAudioFocus;
        if (androidx.media3.common.util.Util.SDK_INT >= 26) {
            requestAudioFocus = manager.requestAudioFocus(audioFocusRequestCompat.getFrameworkRequest());
        } else {
            AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = audioFocusRequestCompat.getOnAudioFocusChangeListener();
            AudioAttributesCompat audioAttributes = audioFocusRequestCompat.getAudioAttributes();
            // Legacy API takes a stream type, derived from the flags and usage
            int i = 1;
            // If bit 1 of flags is set, the stream stays 1. Otherwise usage picks it: for example
            // usage 6 gives 2, usage 11 gives 10, usage 13 keeps 1, and an unlisted usage such as
            // 1 gives 3.
            if ((audioAttributes.flags & 1) != 1) {
                switch (audioAttributes.usage) {
                    case 2:
                        i = 0;
                        break;
                    case 3:
                        i = 8;
                        break;
                    case 4:
                        i = 4;
                        break;
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        i = 5;
                        break;
                    case 6:
                        i = 2;
                        break;
                    case 11:
                        i = 10;
                        break;
                    case 13:
                        break;
                    default:
                        i = 3;
                        break;
                }
            }
            requestAudioFocus = manager.requestAudioFocus(onAudioFocusChangeListener, i, audioFocusRequestCompat.getFocusGain());
        }
        return requestAudioFocus;
    }

    public static void invalidateDescendant(EmptyMap emptyMap) {
        ViewParent parent = emptyMap.getParent();
        if (parent != null) {
            parent.onDescendantInvalidated(emptyMap, emptyMap);
        }
    }
}
