// AudioServiceClient: the first commit's connect lines, moved aside unchanged. They are the library's
// MediaController.Builder.buildAsync body (needs androidx.media3.session's package-private
// MediaControllerHolder, MediaController constructor and SessionToken.impl, and the held-nowhere
// app.callbacks.PlayerHandler, StartTask, MediaBrowserSession, SessionImpl, app.control.ImmediateExecutor,
// app.commands.CommandBatch, app.util.LooperUtils, app.helpers.ApplicationHelper; TaskRunner kind 6 waits
// in app/callbacks, another part's folder). The client builds its controller with
// MediaController.Builder(context, token).buildAsync() instead.
package app.player;

import app.util.LooperUtils;
import android.os.Handler;
import app.functions.ComposableFunction1;
import app.helpers.ApplicationHelper;
import app.callbacks.PlayerHandler;
import app.callbacks.TaskRunner;
import app.callbacks.StartTask;
import app.callbacks.MediaBrowserSession;
import app.callbacks.SessionImpl;
import app.control.PlayerController;
import app.control.ImmediateExecutor;
import app.commands.CommandBatch;
import app.lazy.TaggedHolder;

 * Connects to the audio player service through a media browser session and keeps one controller
    public final MediaBrowserSession mediaBrowser;
    public PlayerHandler controller;
        this.mediaBrowser = new MediaBrowserSession(
    public final void connect(ComposableFunction1 callback) {
        PlayerController current = controller;
            // Build the session on the current (or main) looper and hand it to the holder once created
            CommandBatch commands = new CommandBatch(1);
            Looper looper = LooperUtils.currentOrMainLooper();
            PlayerHandler holder = new PlayerHandler(looper);
            TaggedHolder loader = mediaBrowser.impl.isLegacy() ? new TaggedHolder(9, new ApplicationHelper(context)) : null;
            SessionImpl session = new SessionImpl(context, mediaBrowser, connectionHints, commands, looper, holder, loader);
            // The start task goes through a handler on the same looper the holder was built with.
            LooperUtils.postOrRun(new Handler(looper), new StartTask(holder, session, 0));
            // The holder is stored before the listener is added, so a later connect call reuses
            // this session instead of building a second one.
            controller = holder;
            current = holder;
        current.addListener(new TaskRunner(current, callback, this, 6), ImmediateExecutor.INSTANCE);
