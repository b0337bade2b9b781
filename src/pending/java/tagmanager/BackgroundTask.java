/*
 * Runnable that does one of three jobs picked by kind, with its inputs kept in four Object fields
 * whose meaning depends on the constructor used. Kind 0 checks permissions and connectivity,
 * downloads a resource over HTTP and reports either the bytes or a numbered failure code to a
 * ContainerLoader. Kind 1 either deletes or stores the default event parameters for an app id in
 * the analytics database, then may start a backfill. Kind 2 builds app metadata on an upload host
 * and queues a ContainerLoadTask on it.
 */
package tagmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.internal.gtm.zzjs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import androidx.fragment.app.v0_2;
import app.analytics2.AnalyticsComponent;
import app.analytics2.AnalyticsService;
import app.analytics2.AppMetadata;
import app.analytics2.EventDatabase;
import app.analytics2.EventOperations;
import app.analytics2.Flags;
import app.analytics2.Logger2;
import app.analytics2.MeasurementManager2;
import app.analytics2.UploadHost;
import app.lazy.TaggedHolder;
import net.jalvovia.EventRecord;
import preconditions.Checks;
import urls.UrlFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BackgroundTask implements Runnable {
    // Selects which of the three tasks run() performs.
    public final int kind;
    /**
     * run() casts each slot according to kind: for example, second is a ContainerLoader for kind
     * 0, a Bundle for kind 1 and a String for kind 2.
     */
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object fourth;

    /**
     * Kind 1 constructor: the component, the parameter bundle, the app id, and the metadata whose
     * timestamp bounds the backfill check.
     */
    public BackgroundTask(AnalyticsComponent analyticsComponent, Bundle bundle, String str, AppMetadata appMetadata) {
        this.kind = 1;
        this.first = analyticsComponent;
        this.second = bundle;
        this.third = str;
        this.fourth = appMetadata;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ContainerLoader loader = (ContainerLoader) this.second;
                Context context = (Context) this.first;
                // checkPermission returns 0 when granted; a missing permission, like a missing
                // network below, falls through to onLoadFailed(0, 0) after the branches.
                if (!(context.getPackageManager().checkPermission("android.permission.INTERNET", context.getPackageName()) == 0)) {
                    Operations.logError("Missing android.permission.INTERNET. Please add the following declaration to your AndroidManifest.xml: <uses-permission android:name=\"android.permission.INTERNET\" />");
                } else if (!(context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) == 0)) {
                    Operations.logError("Missing android.permission.ACCESS_NETWORK_STATE. Please add the following declaration to your AndroidManifest.xml: <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" />");
                } else {
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // Both a null network info and a network that is not connected count as
                    // offline.
                    if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                        Operations.logWarning("No network connectivity - Offline");
                    } else {
                        Operations.logVerbose("Starting to load resource from Network.");
                        // The fetcher is created before the try so that the finally block can
                        // close its connection on success, on a failed fetch, and on a read error.
                        TaggedHolder httpUrlFetcher = new TaggedHolder(12, false);
                        httpUrlFetcher.secondary = null;
                        InputStream inputStream = null;
                        try {
                            // The third field is the v0_2 passed to the kind 0 constructor; its E
                            // field supplies the session from which the URL is built.
                            PlayerSession session = (PlayerSession) ((v0_2) this.third).E;
                            String url = UrlFactory.buildUrl(session);
                            Operations.logVerbose("Loading resource from " + url);
                            try {
                                // Each fetch failure maps to its own code: FileNotFoundException
                                // gives 2, zzjs gives 3, and any other IOException gives 1.
                                // FileNotFoundException must be caught before IOException because
                                // it is a subclass.
                                inputStream = httpUrlFetcher.fetchStream(url);
                            } catch (FileNotFoundException unused) {
                                Operations.logError("NetworkLoader: No data was retrieved from the given url: ".concat(String.valueOf(url)));
                                loader.onLoadFailed(2, 0);
                                return;
                            } catch (zzjs e) {
                                Operations.logError("NetworkLoader: Error when loading resource for url: ".concat(String.valueOf(url)));
                                loader.onLoadFailed(3, 0);
                                return;
                            } catch (IOException e2) {
                                Operations.logErrorWithCause("NetworkLoader: Error when loading resource from url: " + url + " " + e2.getMessage(), e2);
                                loader.onLoadFailed(1, 0);
                                return;
                            }
                            try {
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                // Reads up to 1024 bytes at a time until read returns -1; a
                                // 2500-byte body could arrive as 1024, 1024 and 452 bytes, and
                                // onLoaded then gets all 2500 at once.
                                byte[] bArr = new byte[1024];
                                while (true) {
                                    int read = inputStream.read(bArr, 0, 1024);
                                    if (read != -1) {
                                        byteArrayOutputStream.write(bArr, 0, read);
                                    } else {
                                        loader.onLoaded(byteArrayOutputStream.toByteArray());
                                        return;
                                    }
                                }
                            } catch (IOException e3) {
                                Operations.logErrorWithCause("NetworkLoader: Error when parsing downloaded resources from url: " + url + " " + e3.getMessage(), e3);
                                // A failure while reading the body also uses code 2, the same code
                                // as a missing resource.
                                loader.onLoadFailed(2, 0);
                            }
                        } finally {
                            httpUrlFetcher.closeConnection();
                        }
                        // Reached only after a read error has been reported; returning here keeps
                        // it from also reporting code 0 below.
                        return;
                    }
                }
                loader.onLoadFailed(0, 0);
                break;
            case 1:
                AnalyticsComponent analyticsComponent = (AnalyticsComponent) this.first;
                Bundle bundle3 = (Bundle) this.second;
                String str = (String) this.third;
                AppMetadata appMetadata = (AppMetadata) this.fourth;
                AnalyticsService service = analyticsComponent.service;
                // An empty bundle with the backfill flag on means clearing: the stored row for the
                // app id is deleted and nothing else runs. An empty bundle with the flag off takes
                // the store path instead.
                boolean backfillEnabled = service.config().isEnabled(null, Flags.backfillEnabled);
                if (bundle3.isEmpty() && backfillEnabled) {
                    EventDatabase database = service.database;
                    // The database must be initialized and this must run on its worker before any
                    // SQL is issued; the same checks come before every database use in this case.
                    AnalyticsService.requireInitialized(database);
                    database.assertOnWorker();
                    database.assertInitialized();
                    try {
                        // A SQLite error here is logged and the task ends, so a failed delete
                        // leaves the old parameters in place.
                        database.writableDatabase().execSQL("delete from default_event_params where app_id=?", new String[]{str});
                        return;
                    } catch (SQLiteException e5) {
                        Logger2 logger = ((MeasurementManager2) database.measurement).logger;
                        MeasurementManager2.verify(logger);
                        logger.errorLogger.log("Error clearing default event params", e5);
                        return;
                    }
                } else {
                    EventDatabase database2 = service.database;
                    AnalyticsService.requireInitialized(database2);
                    MeasurementManager2 measurement = (MeasurementManager2) database2.measurement;
                    database2.assertOnWorker();
                    database2.assertInitialized();
                    MeasurementManager2 measurement2 = (MeasurementManager2) database2.measurement;
                    // The bundle is wrapped as an EventRecord named "dep" with zero timestamps
                    // only so toProto can serialize it; the resulting bytes are what gets stored.
                    EventRecord eventRecord = new EventRecord(measurement2, "", str, "dep", 0L, 0L, bundle3);
                    EventOperations operations = database2.helper.operations;
                    AnalyticsService.requireInitialized(operations);
                    byte[] bArr2 = operations.toProto(eventRecord).a();
                    Logger2 logger2 = measurement.logger;
                    MeasurementManager2.verify(logger2);
                    logger2.infoLogger.logArgs(str, bArr2.length, "Saving default event parameters, appId, data size");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("app_id", str);
                    contentValues.put("parameters", bArr2);
                    try {
                        // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a
                        // conflicting row is replaced. A return of -1 reports failure without
                        // throwing, so it is checked separately from the catch.
                        if (database2.writableDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                            MeasurementManager2.verify(logger2);
                            logger2.errorLogger.log("Failed to insert default event parameters (got -1). appId", Logger2.wrapAppId(str));
                        }
                    } catch (SQLiteException e6) {
                        MeasurementManager2.verify(logger2);
                        logger2.errorLogger.logArgs(Logger2.wrapAppId(str), e6, "Error storing default event parameters. appId");
                    }
                    EventDatabase database3 = service.database;
                    AnalyticsService.requireInitialized(database3);
                    // The backfill check considers only raw events at or after the metadata
                    // timestamp.
                    long timestamp = appMetadata.timestamp;
                    try {
                        // A backfill runs only if no event since the timestamp has a name without
                        // a leading underscore, and at least one has a leading underscore. The '!'
                        // escape makes '_' literal instead of a LIKE wildcard. So if only "_x"
                        // events exist, the backfill runs, while a single "purchase" event stops
                        // it. Both queries default to 0.
                        if (database3.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", new String[]{str, String.valueOf(timestamp)}, 0L) > 0) {
                            return;
                        }
                        if (database3.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", new String[]{str, String.valueOf(timestamp)}, 0L) <= 0) {
                            return;
                        }
                    } catch (SQLiteException e7) {
                        Logger2 logger3 = ((MeasurementManager2) database3.measurement).logger;
                        MeasurementManager2.verify(logger3);
                        logger3.errorLogger.log("Error checking backfill conditions", e7);
                        return;
                    }
                    EventDatabase database4 = service.database;
                    AnalyticsService.requireInitialized(database4);
                    database4.backfill(str, timestamp, null, bundle3);
                }
                break;
            default:
                // Any kind other than 0 or 1 lands here, and only the kind 2 constructor sets such
                // a value.
                com.google.android.gms.internal.measurement.l0_2 receiver = (com.google.android.gms.internal.measurement.l0_2) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                // Gets the upload host from the service's g field and asserts worker thread and
                // initialization before creating metadata, which it passes with both strings and
                // the receiver into the queued ContainerLoadTask.
                UploadHost uploadHost = ((AppMeasurementDynamiteService) this.fourth).g.uploadHost();
                uploadHost.assertOnWorker();
                uploadHost.assertInitialized();
                AppMetadata metadata = uploadHost.createMetadata(false);
                uploadHost.enqueue(new ContainerLoadTask(uploadHost, str2, str3, metadata, receiver, 1));
                break;
        }
    }

    /**
     * Kind 0 constructor; only the context is null-checked before it is stored, and the session
     * and loader are stored as they are.
     */
    public BackgroundTask(Context context, v0_2 session, ContainerLoader loader) {
        this.kind = 0;
        UrlFactory urlFactory = new UrlFactory(1);
        Checks.checkNotNull(context);
        this.first = context;
        this.second = loader;
        this.third = session;
        this.fourth = urlFactory;
    }

    /**
     * Kind 2 constructor: the service that supplies the upload host, the receiver for the result,
     * and two strings passed on to ContainerLoadTask.
     */
    public BackgroundTask(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.l0_2 receiver, String str, String str2) {
        this.kind = 2;
        this.fourth = appMeasurementDynamiteService;
        this.first = receiver;
        this.second = str;
        this.third = str2;
    }
}
