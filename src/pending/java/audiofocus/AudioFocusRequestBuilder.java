/*
 * Mutable builder for AudioFocusRequestCompat: fields are set directly or through the setters,
 * then build copies them into a new request. The listener and its handler are set together through
 * setOnAudioFocusChangeListener. build throws IllegalStateException with no listener, and
 * requireNonNull fails if only the listener was assigned.
 */
package audiofocus;

import player.FocusChangeListener;

import media.AudioAttributesCompat;

import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusRequestBuilder {
    public AudioManager.OnAudioFocusChangeListener listener;
    public Handler handler;
    public boolean acceptsDelayedFocus;
    public AudioAttributesCompat audioAttributes;
    public int focusGain;

    /**
     * Attributes start as AudioAttributesCompat.DEFAULT, so build works even if setAudioAttributes
     * is never called.
     */
    public AudioFocusRequestBuilder(int i) {
        this.audioAttributes = AudioAttributesCompat.DEFAULT;
        this.focusGain = i;
    }

    public final AudioFocusRequestCompat build() {
        AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = this.listener;
        if (onAudioFocusChangeListener != null) {
            return new AudioFocusRequestCompat(this.focusGain, onAudioFocusChangeListener, Objects.requireNonNull(this.handler), this.audioAttributes, this.acceptsDelayedFocus);
        }
        throw new IllegalStateException("Can't build an AudioFocusRequestCompat instance without a listener");
    }

    public final void setAudioAttributes(AudioAttributesCompat audioAttributesCompat) {
        Objects.requireNonNull(audioAttributesCompat);
        this.audioAttributes = audioAttributesCompat;
    }

    public final void setOnAudioFocusChangeListener(FocusChangeListener onAudioFocusChangeListener, Handler handler) {
        Objects.requireNonNull(handler);
        this.listener = onAudioFocusChangeListener;
        this.handler = handler;
    }

    /**
     * The flag is stored in acceptsDelayedFocus, and build passes it on as the request's
     * pause-when-ducked value.
     */
    public final void setWillPauseWhenDucked(boolean z) {
        this.acceptsDelayedFocus = z;
    }

    /**
     * Leaves every field at its Java default, including null attributes and a gain of 0; toBuilder
     * uses it and then assigns each field.
     */
    public AudioFocusRequestBuilder() {
    }
}
