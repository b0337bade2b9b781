package app.codec

import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reading preferences of PayloadHolder's kind 5 open lazily (ActionDispatcher kind 18) from readingPrefsFile. */
@RunWith(RobolectricTestRunner::class)
class PayloadHolderRulesTest {
    @Test
    fun readingPreferencesOpenFromReadingPrefsFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("readingPrefsFile", 0).edit().putBoolean("keepScreenAwake", false).commit()
        val holder = PayloadHolder(context, Dispatchers.IO)
        @Suppress("UNCHECKED_CAST")
        val preferences = holder.mThird as Lazy<SharedPreferences>
        assertFalse(preferences.isInitialized())
        assertFalse(preferences.value.getBoolean("keepScreenAwake", true))
    }
}
