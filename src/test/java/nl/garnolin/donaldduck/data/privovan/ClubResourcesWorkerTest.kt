package nl.garnolin.donaldduck.data.privovan

import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.startAppProcess
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.data.privovan.storage.ClubResourcesWorker
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import profiles.ProfileRepositoryImpl
import stubs.profile.ProfileBackendStub
import workqueue.QueueUploader
import workqueue.forgetWorkManager
import workqueue.items
import workqueue.runToEnd
import java.io.ByteArrayOutputStream

/**
 * A queued club resources request is worked off by ClubResourcesWorker, built by the app's worker
 * factory (kind 0): the club pass images of the profiles on the device are loaded and the work
 * succeeds with the queue emptied; an image that can't be had puts the request back for a retry.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the image loader decodes with the platform's ImageDecoder
class ClubResourcesWorkerTest {
    private val stub = ProfileBackendStub()

    @After fun stop() {
        stub.stop()
        forgetWorkManager()
    }

    private lateinit var component: AppComponent2

    /** Starts the app's providers with [profiles] on the device and one queued request; runs the worker as WorkManager does. */
    private fun run(vararg profiles: Profile): WorkInfo = runBlocking {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        startAppProcess()
        component = app.generatedComponent() as AppComponent2
        (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(profiles.toList())
        component.requestQueue.get().items.add("refresh")
        appWorkManager(app).runToEnd(OneTimeWorkRequestBuilder<ClubResourcesWorker>().build())
    }

    @Test fun theProfilesClubPassImagesAreLoadedAndTheWorkSucceeds() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val info = run(
            Profile("p1", "Kwik", qrCode = stub.addImage("p1/qr.png", png),
                privoVanFrontResource = stub.addImage("p1/front.png", png), privoVanBackResource = stub.addImage("p1/back.png", png)),
            Profile("p2", "Kwek"),
        )

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(1, info.outputData.getInt(QueueUploader.KEY_COMPLETED, -1))
        assertEquals(listOf("/p1/qr.png", "/p1/front.png", "/p1/back.png"), stub.imageRequests())
        assertEquals(0, component.requestQueue.get().items.size)
    }

    @Test fun anImageThatCantBeHadKeepsTheRequestQueuedForARetry() {
        val info = run(Profile("p1", "Kwik", qrCode = stub.baseUrl + "p1/missing.png"))

        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(1, info.runAttemptCount)
        assertEquals(listOf("refresh"), component.requestQueue.get().items.toList())
    }
}
