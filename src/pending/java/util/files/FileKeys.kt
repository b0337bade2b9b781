package util.files

import analytics.f0_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.j7_2
import java.io.File
import app.analytics2.u_2
import okio.ByteString
import okio.Path
import kotlin.coroutines.CoroutineContext.Key

/**
 * Binary search over the sorted, newline-separated entries in [bytes] for the entry equal to the
 * segments of [toCheck], starting at [firstSegment], joined by dots.
 */
fun findMatch(bytes: ByteString, toCheck: Array<ByteString>, firstSegment: Int): String? {
    // Example: key ["a","b"] against bytes "a.b\n" matches on the first probe and returns "a.b".
    var low = 0
    var high = bytes.size
    while (low < high) {
        var mid = (low + high) / 2
        // step back to the newline in front of the entry
        while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
            mid--
        }
        val start = mid + 1
        var length = 1
        // Starts at 1, so entries must be non-empty, and every entry, the last included, must end
        // in a newline.
        while (bytes[start + length] != '\n'.code.toByte()) {
            length++
        }
        val end = start + length
        val entryLength = end - start

        var segmentIndex = firstSegment
        var posIndex = 0
        var matched = 0

        // if segment part of check is dot, pretend that it's where we are
        var isInDot = false

        var compare = 0
        while (true) {
            val expected = if (isInDot) {
                isInDot = false
                '.'.code
            } else {
                toCheck[segmentIndex][posIndex].toInt() and 0xff
            }

            compare = expected - (bytes[start + matched].toInt() and 0xff)

            if (compare != 0) break

            matched++
            posIndex++

            if (matched == entryLength) break

            if (toCheck[segmentIndex].size != posIndex) continue

            if (segmentIndex == toCheck.lastIndex) break

            segmentIndex++
            posIndex = -1
            // posIndex is set to -1 so the increment after the dot leaves it at 0 for the new
            // segment.
            isInDot = true
        }

        if (compare >= 0) {
            if (compare > 0) {
                low = end + 1
                continue
            }

            // Prefixes agree. Equal remaining lengths mean a match, a longer key searches right,
            // and a longer entry searches left.
            val requiredLeft = entryLength - matched
            var sizeLeft = toCheck[segmentIndex].size - posIndex

            for (j in segmentIndex + 1..toCheck.lastIndex) {
                sizeLeft += toCheck[j].size
            }

            if (sizeLeft >= requiredLeft) {
                if (sizeLeft <= requiredLeft) {
                    return bytes.substring(start, entryLength + start).string(Charsets.UTF_8)
                }
                low = end + 1
                continue
            }
        }
        high = mid
    }

    return null
}

/** Supplies one of several measurement flag values, chosen by [kind]. */
class FileKeys(@JvmField val kind: Int) : u_2, Key {

    /**
     * holder is unused, so this always gives kind 10.
     */
    constructor(holder: f0_2) : this(10)

    /**
     * Kinds 3, 4 and 5 call g7_2.F.get() before reading i7_2. Every other kind, 6 and 10 included,
     * uses j7_2.a().
     */
    override fun a(): Any = when (kind) {
        3 -> {
            g7_2.F.get()
            i7_2.n.b() as String
        }
        4 -> {
            g7_2.F.get()
            i7_2.g0.b() as Long
        }
        5 -> {
            g7_2.F.get()
            (i7_2.p.b() as Long).toInt()
        }
        else -> j7_2.a().toInt()
    }

    companion object {
        @JvmField
        val STRING_SETTING = FileKeys(3)

        @JvmField
        val LONG_SETTING = FileKeys(4)

        @JvmField
        val INT_SETTING = FileKeys(5)

        @JvmField
        val VERSION_SETTING = FileKeys(6)
    }
}

/** Parses this string into a [Path] without normalizing it. */
fun String.toPath(): Path = with(Path) { this@toPath.toPath(normalize = false) }

/**
 * Uses File.toString() and, like the String overload, does not normalize.
 */
fun File.toPath(): Path = toString().toPath()
