package app.dispatch6

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's persistent cookie jar (ItemActionLambda) hands a stored cookie back after a restart as the server set it. */
@RunWith(RobolectricTestRunner::class)
class CookieJarTest {
    @Test fun aSecureHostOnlyCookieKeepsItsFlagsAfterARestart() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val url = "https://www.example.test/".toHttpUrl()
        // No Domain attribute: the cookie belongs to this host alone.
        ItemActionLambda(context, 0).saveFromResponse(url, listOf(Cookie.parse(url, "id=1; Secure; Max-Age=3600")!!))

        // A new jar, as at the app's next start, reads the stored cookies.
        val jar = ItemActionLambda(context, 0)
        assertEquals(listOf("id"), jar.loadForRequest(url).map { it.name })
        assertEquals(emptyList<String>(), jar.loadForRequest("http://www.example.test/".toHttpUrl()).map { it.name })
        assertEquals(emptyList<String>(), jar.loadForRequest("https://a.www.example.test/".toHttpUrl()).map { it.name })
    }
}
