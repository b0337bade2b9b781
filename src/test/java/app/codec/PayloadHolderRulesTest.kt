package app.codec

import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.google.crypto.tink.subtle.PrfAesCmac
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rules PayloadHolder's kinds rest on: the AES-CMAC of kind 12 (its subkeys, the padded or full
 * last block) as the standard and Tink's own PRF give it; the little-endian readers; and the
 * reading preferences of kind 5, opened lazily (ActionDispatcher kind 18) from readingPrefsFile.
 */
@RunWith(RobolectricTestRunner::class)
class PayloadHolderRulesTest {
    private fun hex(text: String) = text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun aesCmacMatchesTheStandardAndTink() {
        // RFC 4493's example key and message.
        val key = hex("2b7e151628aed2a6abf7158809cf4f3c")
        val message = hex(
            "6bc1bee22e409f96e93d7e117393172aae2d8a571e03ac9c9eb76fac45af8e51" +
                "30c81c46a35ce411e5fbc1191a0a52eff69f2445df4f9b17ad2b417be66c3710"
        )
        val holder = PayloadHolder(key)
        assertArrayEquals(hex("bb1d6929e95937287fa37d129b756746"), holder.compute(ByteArray(0), 16))
        assertArrayEquals(hex("070a16b46b4d4144f79bdd9dd04a287c"), holder.compute(message.copyOf(16), 16))
        assertArrayEquals(hex("dfa66747de9ae63030ca32611497c827"), holder.compute(message.copyOf(40), 16))
        assertArrayEquals(hex("51f0bebf7e3b9d92fc49741779363cfe"), holder.compute(message, 16))
        // Every length up to four blocks, and a truncated tag, as Tink's own AES-CMAC PRF computes them.
        val tink = PrfAesCmac(key)
        for (length in 0..64) {
            val data = message.copyOf(length)
            assertArrayEquals("length $length", tink.compute(data, 16), holder.compute(data, 16))
        }
        assertArrayEquals(tink.compute(message, 10), holder.compute(message, 10))
    }

    @Test
    fun littleEndianReaders() {
        val bytes = byteArrayOf(0x34, 0x12, 0xFF.toByte(), 0x80.toByte())
        assertEquals(0x80FF1234.toInt(), PayloadHolder.readIntLE(0, bytes))
        assertEquals(0x1234, PayloadHolder.readShortLE(0, bytes))
        assertEquals(0x80FF, PayloadHolder.readShortLE(2, bytes))
    }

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
