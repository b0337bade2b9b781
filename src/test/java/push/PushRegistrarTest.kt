/*
 * Starts the app against a push backend server, stores a push token, closes the server and checks
 * that the first value of loadPushToken's flow is a connection-kind HTTP failure.
 */
package push

import app.di.AppComponent2
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.push.PushTokenStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.platform.PushBackendServer

@RunWith(RobolectricTestRunner::class)
class PushRegistrarTest {
    private val server = PushBackendServer()

    /**
     * The test has already closed the server, so this closes it a second time.
     */
    @After fun stop() {
        forgetAppProcess()
        server.close()
    }

    /**
     * The push settings' topics (PushSettingsTest takes their path) when the environment's push
     * backend can't be reached: the flow ends in the error handler's failure.
     */
    @Test fun anUnreachableBackendEndsTheTopicsInAFailure() = runBlocking {
        val component = (startAppProcess(backend = server.baseUrl) as DonaldDuckApp).generatedComponent() as AppComponent2
        component.preferencesStorage.get().put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, "token-1")

        // The server is closed only after the start, so the app starts against a live address and
        // the later load meets a connection failure, expected as HttpErrorKind.CONNECTION.
        server.close()
        assertEquals(Failure(HttpErrorType(HttpErrorKind.CONNECTION)), (component.pushRegistrar.get().loadPushToken() as Flow<*>).first())
    }
}
