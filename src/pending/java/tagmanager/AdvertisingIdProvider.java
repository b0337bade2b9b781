/*
 * Keeps one process-wide provider that holds the application context, cached advertising info and
 * a worker thread. The worker thread is started once, when getInstance first creates the instance.
 * wakeWorker notifies the waitLock monitor so that a thread waiting on it resumes.
 */
package tagmanager;

import android.content.Context;

import androidx.fragment.app.s0_2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIdProvider {
    public static final Object lock = new Object();
    public static AdvertisingIdProvider instance;
    public final Context appContext;
    public volatile AdvertisingIdClient.Info advertisingInfo;
    public volatile long lastCheckedMillis;
    public final AdvertisingInfoFetcher infoFetcher;
    public final Thread worker;
    public volatile boolean running;
    public volatile long lastRequestMillis;
    public final Object waitLock;

    public AdvertisingIdProvider(Context context) {
        this.waitLock = new Object();
        this.infoFetcher = new AdvertisingInfoFetcher(this);
        this.running = true;
        // Stores the application context instead of the caller's context; a null context leaves
        // appContext null.
        if (context != null) {
            this.appContext = context.getApplicationContext();
        } else {
            this.appContext = null;
        }
        // Setting this at construction means wakeWorker does nothing until 30 seconds after
        // creation.
        this.lastCheckedMillis = System.currentTimeMillis();
        this.worker = new Thread(new s0_2(3, this));
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two racing
     * first callers from both constructing it and starting two threads.
     */
    public static AdvertisingIdProvider getInstance(Context context) {
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new AdvertisingIdProvider(context);
                    instance.worker.start();
                }
            }
        }
        return instance;
    }

    // Wakes the worker thread at most once every 30 seconds.
    public final void wakeWorker() {
        if (System.currentTimeMillis() - this.lastCheckedMillis > 30000) {
            Object obj = this.waitLock;
            synchronized (obj) {
                obj.notify();
            }
            // Reset after notifying, so if the first notify happens at 31 s, further calls do
            // nothing until after 61 s.
            this.lastCheckedMillis = System.currentTimeMillis();
        }
    }
}
