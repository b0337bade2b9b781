/*
 * Receives the outcome of one container fetch, either as raw bytes, a load error code, or an
 * already built result, and turns it into a PaintWrapper passed to handleResult. handleData and
 * handleLoadError both funnel into handleResult, which either hands the result to the callback or
 * asks the store to reload with the same holder, fallbacks and callback and a retry count one
 * higher. When the fetch source is 0 and a preferences provider exists, handleData and
 * handleLoadError also update a pair of persisted counters capped at 10 combined. On the accepted
 * path with source 0, handleResult also touches the store's per-container cache entry.
 */
package tagmanager;

import account.VideoOwnerState;

import android.content.SharedPreferences;

import androidx.fragment.app.v0_2;

import animation.TrackerList;

import app.util.LazyViewModel;

import checks.Checks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.gtm.zziu;

import parser.ResourceParser;

import result.PaintWrapper;

import time.Clock;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ContainerLoader {
    public final ResultCallback callback;
    public final VideoOwnerState preferencesProvider;
    public final int fetchSource;
    public final ResourceParser logger = Operations.resourceParser;
    public final Clock clock = Clock.SYSTEM;
    public final v0_2 holder;
    public final LazyViewModel store;
    public final List fallbacks;
    public final int retryCount;

    /**
     * Checks both the holder and its E session for null up front, so later casts of holder.E in
     * handleLoadError and handleData can rely on it; the fallbacks list and retry count are only
     * stored here and passed back unchanged to reload.
     */
    public ContainerLoader(LazyViewModel lazyViewModel, int fetchSource, v0_2 resourceHolder, List list, int i, ResultCallback resultCallback, VideoOwnerState videoOwnerState) {
        this.store = lazyViewModel;
        Checks.checkNotNull(resourceHolder);
        this.holder = resourceHolder;
        Checks.checkNotNull((PlayerSession) resourceHolder.E);
        this.fetchSource = fetchSource;
        this.preferencesProvider = videoOwnerState;
        this.callback = resultCallback;
        this.fallbacks = list;
        this.retryCount = i;
    }

    public final void handleResult(PaintWrapper paintWrapper) {
        Status status = (Status) paintWrapper.status;
        ContainerResource containerResource = (ContainerResource) paintWrapper.resource;
        if (status == Status.I) {
            Operations.info("Container resource successfully loaded from ".concat(paintWrapper.describe()));
            // A non-zero source bypasses the cache update and the background save below.
            if (paintWrapper.source != 0) {
                this.callback.accept(paintWrapper);
                return;
            }
            PlayerSession session = (PlayerSession) containerResource.session;
            byte[] data = (byte[]) containerResource.obj;
            // A forced session is accepted without touching the cache.
            if (session.forced) {
                this.callback.accept(paintWrapper);
                return;
            }
            Clock clock = this.store.clock;
            String containerId = (String) session.containerId;
            HashMap map = (HashMap) this.store.cache;
            // Records the fetch time per container id, creating the entry on first sight; getClass
            // only forces a null check on the store clock, while the time itself comes from
            // System.currentTimeMillis.
            if (map.containsKey(containerId)) {
                CacheEntry cacheEntry = (CacheEntry) map.get(containerId);
                clock.getClass();
                cacheEntry.lastFetched = System.currentTimeMillis();
            } else {
                clock.getClass();
                long now = System.currentTimeMillis();
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.lastFetched = now;
                map.put(containerId, cacheEntry);
            }
            // Only a non-empty payload is saved and accepted; null or empty data falls through to
            // the reload path even though the cache time was already updated.
            if (data != null && data.length > 0) {
                LazyViewModel lazyViewModel = this.store;
                VideoOwnerState videoOwnerState = (VideoOwnerState) lazyViewModel.owner;
                byte[] payload = (byte[]) containerResource.obj;
                String key = ((PlayerSession) containerResource.session).getKey();
                videoOwnerState.getClass();
                ((ExecutorService) videoOwnerState.executor).execute(new ContainerTask(videoOwnerState, key, payload, 2));
                this.callback.accept(paintWrapper);
                return;
            }
        }
        Operations.info("Cannot fetch a valid resource from " + paintWrapper.describe() + ". Response status: " + (true == status.isSuccess() ? "SUCCESS" : "FAILURE"));
        if (status.isSuccess()) {
            Operations.info("Response source: ".concat(paintWrapper.describe()));
            Operations.info("Response size: " + (containerResource.obj == null ? 0 : ((byte[]) containerResource.obj).length));
        }
        LazyViewModel store = this.store;
        v0_2 resourceHolder = this.holder;
        List list = this.fallbacks;
        int i = this.retryCount + 1;
        ResultCallback callback = this.callback;
        // Each failure retries through the store with the retry count incremented, e.g. retryCount
        // 1 becomes 2.
        store.reload(resourceHolder, list, i, callback, this.preferencesProvider);
    }

    public final void handleLoadError(int i, int source) {
        PaintWrapper paintWrapper;
        // Only error code 3 from source 0 counts as forbidden.
        if (this.preferencesProvider != null && source == 0 && i == 3) {
            // A forbidden response raises the forbidden count and keeps both counts within 10 combined
            SharedPreferences preferences = this.preferencesProvider.getPreferences();
            long j = preferences.getLong("FORBIDDEN_COUNT", 0L);
            long j2 = preferences.getLong("SUCCESSFUL_COUNT", 0L);
            // The first forbidden response jumps straight to 3, later ones add 1 up to 10; the
            // successful count is then trimmed to fit, e.g. forbidden 4 and successful 8 become 5
            // and 5.
            long newForbidden = j == 0 ? 3L : Math.min(10L, j + 1);
            long newSuccessful = Math.max(0L, Math.min(j2, 10 - newForbidden));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("FORBIDDEN_COUNT", newForbidden);
            editor.putLong("SUCCESSFUL_COUNT", newSuccessful);
            editor.apply();
        }
        // Codes 0, 1 and 2 map to their messages, and 3 and anything else log as unknown reason.
        Operations.info("Failed to fetch the container resource for the container \"" + (String) ((PlayerSession) this.holder.E).containerId + "\": " + (i != 0 ? i != 1 ? i != 2 ? "Unknown reason" : "Server error" : "IOError" : "Resource not available"));
        Status status = Status.J;
        paintWrapper = new PaintWrapper(status, source, null, null);
        // Always reports failure with status J and no resource, so handleResult takes its reload
        // path.
        handleResult(paintWrapper);
    }

    public final void handleData(byte[] bArr) {
        PaintWrapper paintWrapper;
        PaintWrapper result;
        // Corrupt data is logged and treated the same as a non-I parse result.
        try {
            paintWrapper = this.logger.parse(bArr);
        } catch (zziu e) {
            Operations.error("Resource data is corrupted");
            paintWrapper = null;
        }
        int i = this.fetchSource;
        // The successful count is raised even when parsing fails, since it only depends on the
        // fetch source; e.g. successful 9 and forbidden 3 become 10 and 0.
        if (this.preferencesProvider != null && i == 0) {
            // A successful fetch raises the successful count and keeps both counts within 10 combined
            SharedPreferences preferences = this.preferencesProvider.getPreferences();
            long j = preferences.getLong("SUCCESSFUL_COUNT", 0L);
            long j2 = preferences.getLong("FORBIDDEN_COUNT", 0L);
            long newSuccessful = Math.min(10L, j + 1);
            long newForbidden = Math.max(0L, Math.min(j2, 10 - newSuccessful));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("SUCCESSFUL_COUNT", newSuccessful);
            editor.putLong("FORBIDDEN_COUNT", newForbidden);
            editor.apply();
        }
        if (paintWrapper == null || ((Status) paintWrapper.status) != Status.I) {
            result = new PaintWrapper(Status.J, i, null, null);
        } else {
            VideoOwnerState videoOwnerState = (VideoOwnerState) ((ContainerResource) paintWrapper.resource).owner;
            v0_2 resourceHolder = this.holder;
            this.clock.getClass();
            // Rebuilds the resource around the holder's session and the raw bytes, keeping only
            // the owner and tracker from the parsed result and stamping the current time.
            result = new PaintWrapper(Status.I, i, new ContainerResource((PlayerSession) resourceHolder.E, bArr, videoOwnerState, System.currentTimeMillis()), (TrackerList) paintWrapper.tracker);
        }
        handleResult(result);
    }
}
