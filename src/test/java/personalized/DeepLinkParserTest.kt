/*
 * Checks how parseDeepLink maps paths to destinations and arguments. A reader path carries a
 * parcelled ReaderMode, game and library paths carry string ids, an unmatched path gives null, and
 * an unknown game kind throws.
 */
package personalized

import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {
    @Test
    fun deepLinksLeadToTheirScreens() {
        val reader = parseDeepLink("/Reader/Edition/Ab1")!!
        assertEquals(R.id.to_reader, reader.destinationId)
        // The reader's argument is read back as a Parcelable under "readerMode", not as a string,
        // so getStringArgument does not apply here.
        assertEquals(ReaderMode.Edition("Ab1"), reader.arguments!!.getParcelable("readerMode", ReaderMode::class.java))

        val memory = parseDeepLink("/games/memory/m7")!!
        assertEquals(R.id.to_memory_puzzle, memory.destinationId)
        assertEquals("m7", getStringArgument(memory, "memoryId"))
        assertEquals("p3", getStringArgument(parseDeepLink("/games/find-pairs/p3"), "pairsId"))

        assertEquals("2024", getStringArgument(parseDeepLink("/library/edition/2024"), "editionsYear"))
        // The library path without a year still resolves, to the year overview, instead of giving
        // null.
        assertEquals(R.id.to_edition_year_overview, parseDeepLink("/library/edition")!!.destinationId)
        assertNull(parseDeepLink("/settings"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownGameIsRefused() {
        // Under "/games" only known kinds are accepted. Any other kind throws
        // IllegalArgumentException rather than giving the null that an unmatched top-level path
        // gives.
        parseDeepLink("/games/chess/1")
    }
}
