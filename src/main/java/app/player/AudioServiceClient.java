package app.player;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.media3.common.util.Util;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function1;

import app.listeners.ServiceListener;

import nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics.AudioPlayerCrashlyticsThrowable;
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService;

/**
 * Connects to the audio player service through a media controller and keeps one controller
 * that is shared by every connect call.
 */
public final class AudioServiceClient {
    public final Context context;
    public final ServiceListener listener;
    public final SessionToken mediaBrowser;
    public ListenableFuture<MediaController> controller;

    public AudioServiceClient(Context context, ServiceListener listener) {
        this.context = context;
        this.listener = listener;

        this.mediaBrowser = new SessionToken(
                context,
                new ComponentName(context, AmaliaAudioPlayerService.class)
        );
    }

    public final void connect(Function1<? super MediaController, ?> callback) {
        ListenableFuture<MediaController> current = controller;
        if (current == null) {
            // Build the controller on the current (or main) looper
            Bundle connectionHints = Bundle.EMPTY;
            Looper looper = Util.getCurrentOrMainLooper();
            current = new MediaController.Builder(context, mediaBrowser)
                    .setConnectionHints(connectionHints)
                    .setApplicationLooper(looper)
                    .buildAsync();
            // The future is stored before the listener is added, so a later connect call reuses
            // this controller instead of building a second one.
            controller = current;
        }
        // Each call adds its callback as a listener on the shared controller, including calls made
        // after the first.
        ListenableFuture<MediaController> future = current;
        future.addListener(() -> {
            try {
                callback.invoke(future.get());
            } catch (ExecutionException e) {
                listener.logError(new AudioPlayerCrashlyticsThrowable(e));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, MoreExecutors.directExecutor());
    }
}
