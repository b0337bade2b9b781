/*
 * Immutable audio focus request holding the gain, listener, handler, attributes and
 * pause-when-ducked flag, consumed by AudioFocusHelper to request and abandon focus. On SDK 26+
 * the constructor also builds a framework AudioFocusRequest around the caller's listener and
 * handler. Below that it stores the listener wrapped in an AudioFocusListenerForwarder, so
 * callbacks are posted to the handler's Looper. toBuilder copies the stored fields back into a
 * builder for making modified copies.
 */
package audiofocus;


import media.AudioAttributesCompat;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusRequestCompat {
    public final AudioAttributesCompat audioAttributes;
    public final int focusGain;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Object frameworkRequest;
    public final Handler handler;
    public final boolean willPauseWhenDucked;

    public AudioFocusRequestCompat(int i, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener, Handler handler, AudioAttributesCompat audioAttributesCompat, boolean z) {
        this.focusGain = i;
        this.handler = handler;
        this.audioAttributes = audioAttributesCompat;
        this.willPauseWhenDucked = z;
        // The pre-26 requestAudioFocus call takes no Handler, so the forwarder supplies the hop
        // onto the handler's thread. On 26+ the framework request receives the handler itself.
        if (androidx.media3.common.util.Util.SDK_INT < 26) {
            this.listener = new AudioFocusListenerForwarder(onAudioFocusChangeListener, handler);
        } else {
            this.listener = onAudioFocusChangeListener;
        }
        // Null below SDK 26, so getFrameworkRequest throws there and may only be used on 26+.
        this.frameworkRequest = androidx.media3.common.util.Util.SDK_INT >= 26 ? new AudioFocusRequest.Builder(i).setAudioAttributes((AudioAttributes) audioAttributesCompat.unwrap().frameworkAttributes).setWillPauseWhenDucked(z).setOnAudioFocusChangeListener(onAudioFocusChangeListener, handler).build() : null;
    }

    /**
     * Copies the stored fields into a fresh builder; willPauseWhenDucked goes into the builder's
     * acceptsDelayedFocus.
     */
    public final AudioFocusRequestBuilder toBuilder() {
        AudioFocusRequestBuilder audioFocusRequestBuilder = new AudioFocusRequestBuilder();
        audioFocusRequestBuilder.focusGain = this.focusGain;
        audioFocusRequestBuilder.listener = this.listener;
        audioFocusRequestBuilder.handler = this.handler;
        audioFocusRequestBuilder.audioAttributes = this.audioAttributes;
        audioFocusRequestBuilder.acceptsDelayedFocus = this.willPauseWhenDucked;
        return audioFocusRequestBuilder;
    }

    public final AudioAttributesCompat getAudioAttributes() {
        return this.audioAttributes;
    }

    public final AudioFocusRequest getFrameworkRequest() {
        Object request = this.frameworkRequest;
        Objects.requireNonNull(request);
        return (AudioFocusRequest) request;
    }

    public final int getFocusGain() {
        return this.focusGain;
    }

    public final AudioManager.OnAudioFocusChangeListener getOnAudioFocusChangeListener() {
        return this.listener;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioFocusRequestCompat)) {
            return false;
        }
        AudioFocusRequestCompat audioFocusRequestCompat = (AudioFocusRequestCompat) obj;
        // Compares the five stored fields and leaves out frameworkRequest, which is derived from
        // them; hashCode hashes the same five, so equal requests hash alike.
        return this.focusGain == audioFocusRequestCompat.focusGain && this.willPauseWhenDucked == audioFocusRequestCompat.willPauseWhenDucked && Objects.equals(this.listener, audioFocusRequestCompat.listener) && Objects.equals(this.handler, audioFocusRequestCompat.handler) && Objects.equals(this.audioAttributes, audioFocusRequestCompat.audioAttributes);
    }

    @Override
    public final int hashCode() {
        Integer gain = Integer.valueOf(this.focusGain);
        Boolean pausesWhenDucked = Boolean.valueOf(this.willPauseWhenDucked);
        return Objects.hash(gain, this.listener, this.handler, this.audioAttributes, pausesWhenDucked);
    }
}
