package app.player;

import app.util.LooperUtils;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

import app.helpers.ApplicationHelper;

import app.callbacks.PlayerHandler;
import app.callbacks.TaskRunner;
import app.callbacks.StartTask;
import app.callbacks.MediaBrowserSession;
import app.callbacks.SessionImpl;

import app.control.PlayerController;
import app.control.ImmediateExecutor;

import app.commands.CommandBatch;

import app.listeners.ServiceListener;

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService;

import app.lazy.TaggedHolder;

/**
 * Connects to the audio player service through a media browser session and keeps one controller
 * that is shared by every connect call.
 */
public final class AudioServiceClient {
    public final Context context;
    public final ServiceListener listener;
    public final MediaBrowserSession mediaBrowser;
    public PlayerHandler controller;

    public AudioServiceClient(Context context, ServiceListener listener) {
        this.context = context;
        this.listener = listener;

        this.mediaBrowser = new MediaBrowserSession(
                context,
                new ComponentName(context, AmaliaAudioPlayerService.class)
        );
    }

    public final void connect(Function1 callback) {
        PlayerController current = controller;
        if (current == null) {
            // Build the session on the current (or main) looper and hand it to the holder once created
            Bundle connectionHints = Bundle.EMPTY;
            CommandBatch commands = new CommandBatch(1);
            Looper looper = LooperUtils.currentOrMainLooper();
            PlayerHandler holder = new PlayerHandler(looper);
            TaggedHolder loader = mediaBrowser.impl.isLegacy() ? new TaggedHolder(9, new ApplicationHelper(context)) : null;
            SessionImpl session = new SessionImpl(context, mediaBrowser, connectionHints, commands, looper, holder, loader);
            // The start task goes through a handler on the same looper the holder was built with.
            androidx.media3.common.util.Util.postOrRun(new Handler(looper), new StartTask(holder, session, 0));
            // The holder is stored before the listener is added, so a later connect call reuses
            // this session instead of building a second one.
            controller = holder;
            current = holder;
        }
        // Each call adds its callback as a listener on the shared controller, including calls made
        // after the first.
        current.addListener(new TaskRunner(current, callback, this, 6), ImmediateExecutor.INSTANCE);
    }
}
