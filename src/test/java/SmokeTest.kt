import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appName() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals("Donald Duck", context.getString(nl.garnolin.donaldduck.R.string.app_name))
    }
}
