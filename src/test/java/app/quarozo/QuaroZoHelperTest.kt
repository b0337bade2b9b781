/*
 * Builds each kind of QuaroZoHelper by hand from real parts. The settings kind uses a DataStore in
 * a temporary folder and Firebase Remote Config. The download kind uses a WorkManager whose
 * factory creates no workers, plus a pending queue. WorkManager is forgotten before and after each
 * test, so queued work does not carry over.
 */
package app.quarozo

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.achievements2.PreferenceStore
import app.config.remote.RemoteConfigFlag
import app.download2.ItemRequest
import app.download2.QuizRequest
import app.network.PendingQueueHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.remote.RemoteConfigAccessor
import config.remote.RemoteConfigStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.domain.config.RemoteConfigFlagKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.CacheListStore
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager
import java.io.File

/**
 * The two kinds of QuaroZoHelper the component builds for the library: the app settings (kind 23:
 * a local value wins over the remote flag of the same upper-case name, which wins over the
 * default) and the download queue (kind 6: a batch goes to the front of the queue in its own
 * order, one tagged work request per download; queued requests are taken out by id).
 */
@RunWith(RobolectricTestRunner::class)
class QuaroZoHelperTest {
    @get:Rule val folder = TemporaryFolder()

    @Before @After fun forget() = forgetWorkManager()

    @Test fun aLocalSettingWinsOverTheRemoteFlagAndTheDefault() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Firebase is initialized in the test context before FirebaseRemoteConfig.getInstance is
        // called.
        FirebaseApp.initializeApp(context)
        val remote = RemoteConfigStore(FirebaseRemoteConfig.getInstance())
        val local = PreferenceStore(CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "settings.preferences_pb") }))
        val settings = QuaroZoHelper(local, RemoteConfigAccessor(remote))
        // The lookup key is the flag enum's name in upper case; the mixed-case name is tried later
        // and finds nothing.
        val key = RemoteConfigFlagKey.UseCacheControlHeader.name.uppercase()
        // The primitive boolean class is passed as the expected value type.
        val type = java.lang.Boolean.TYPE

        // With no remote flag and no local value, the default false is returned.
        assertEquals(false, settings.getSettingValue(key, type, false))
        remote.flagEntries.add(RemoteConfigFlag(RemoteConfigFlagKey.UseCacheControlHeader, true))
        // The flag is added to flagEntries, and a copy of that list is then published as
        // configState.
        remote.configState.value = remote.flagEntries.toList()
        assertEquals(true, settings.getSettingValue(key, type, false))
        assertEquals(true, settings.createSettingFlow(key, type, false).first())
        // The enum's own mixed-case name matches no remote flag, so the default false comes back.
        assertEquals(false, settings.getSettingValue("UseCacheControlHeader", type, false))
        local.save(key, false)
        // The local false now beats both the remote true and the default true, in the one-shot
        // read and in the flow.
        assertEquals(false, settings.getSettingValue(key, type, true))
        assertEquals(false, settings.createSettingFlow(key, type, true).first())
    }

    @Test fun downloadsGoToTheFrontOfTheQueueInOrderAndAreTakenOutById() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val workManager = initializeWorkManager(context, object : WorkerFactory() {
            // Returning null means no worker runs, so the enqueued requests stay visible to
            // getWorkInfosByTag.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
        })
        val queue = PendingQueueHolder()
        // A request already queued before the helper exists, to show that new batches go in front
        // of it.
        queue.pendingQueue.add(ItemRequest("x", 0, "c0", emptyList()))
        val downloads = QuaroZoHelper(workManager, queue)
        downloads.enqueueDownloadWork("c1", false, listOf(ItemRequest("a", 0, "c1", emptyList()), ItemRequest("b", 0, "c1", emptyList())))
        // An empty batch adds nothing to the queue but still counts as one of the two
        // DOWNLOAD_WORK_TAG requests.
        downloads.enqueueDownloadWork("c2", false, emptyList())
        downloads.enqueueDownloadWork("c3", false, listOf(QuizRequest("q", 0)))

        // The last batch comes first: q, then a and b in their given order, then the older x.
        assertEquals(listOf("q", "a", "b", "x"), queue.pendingQueue.map { (it as app.download2.Request).id })
        assertEquals(2, workManager.getWorkInfosByTag("DOWNLOAD_WORK_TAG").get().size)
        // The quiz batch is tagged for interactions, while the two item batches carry the plain
        // download tag.
        assertEquals(1, workManager.getWorkInfosByTag("INTERACTIONS_DOWNLOAD_WORK_TAG").get().size)
        // Ids not in the queue, such as zz, are ignored, so only a and x are taken out.
        downloads.removeMatchingTasks(listOf("a", "x", "zz"))
        assertEquals(listOf("q", "b"), queue.pendingQueue.map { (it as app.download2.Request).id })
    }
}
