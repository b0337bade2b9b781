/*
 * Compares untyped values in one of eighteen ways chosen by kind, casting both arguments to what
 * that kind expects. Several kinds build on others: kind 6 finds each list's best entries with new
 * instances of kinds 9 and 10, and kinds 14 and 15 share one rectangle comparison along different
 * axes. Kind values above 16 or below 0 fall to the CueSpan case.
 */
package sorting2

import android.graphics.Rect
import android.view.View
import comparison.DownloadRequest
import comparison.Preferences
import app.webvtt.CueCacheEntry
import app.webvtt.CueSpan
import entries.NamedEntry
import files.FileNames
import items.IndexedItem
import java.io.File
import java.util.Collections
import java.util.Comparator
import spans.Span
import timing.Timed
import app.media.track.AudioCapabilitiesProbe
import tracks.AudioFormatKey
import app.media.track.AudioTrackCandidate
import tracks.TrackCandidate
import tracks.TrackRank
import transfer.Progress
import views.ViewBounds

/**
 * 🧩 Comparator for several sortable types.
 *
 * It is controlled by a [kind] parameter that defines which type of
 * comparison to perform.
 *
 * @param kind Defines which sorting behavior to apply.
 */

class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                val typedA = a as NamedEntry
                val typedB = b as NamedEntry
                return typedA.name.compareTo(typedB.name)
            }
            1 -> {
                val rangeA = a as Span<*, *>
                val rangeB = b as Span<*, *>
                // Compares span lengths, so the shorter span sorts first; spans 2..5 and 0..10
                // give 3 - 10 = -7.
                return (rangeA.end as Number).toInt() - (rangeA.start as Number).toInt() -
                    ((rangeB.end as Number).toInt() - (rangeB.start as Number).toInt())
            }
            2 -> {
                val typedA = a as IndexedItem<*>
                val typedB = b as IndexedItem<*>
                return typedA.index.compareTo(typedB.index)
            }
            3 -> {
                // Only the first PREFIX_LENGTH characters are compared, and a shorter name makes
                // substring throw.
                val nameA = (a as File).name.substring(0, FileNames.PREFIX_LENGTH)
                val nameB = (b as File).name.substring(0, FileNames.PREFIX_LENGTH)
                return nameA.compareTo(nameB)
            }
            4 -> {
                val progressA = a as Progress
                val progressB = b as Progress
                // The reversed subtraction puts larger byte counts first.
                return progressB.bytes - progressA.bytes
            }
            5 -> {
                // Only each list's first candidate is compared, and an empty list makes indexing
                // throw.
                val entryA = (a as List<TrackCandidate>)[0]
                val entryB = (b as List<TrackCandidate>)[0]
                return entryA.order.compareTo(entryB.order)
            }
            6 -> {
                val candidatesA = a as List<AudioFormatKey>
                val candidatesB = b as List<AudioFormatKey>

                // Each list's maximum is taken twice, once by codec key and once by bitrate, so
                // the two maxima can be different entries.
                val bestCodecA = Collections.max(candidatesA, SortComparator(9))
                val bestCodecB = Collections.max(candidatesB, SortComparator(9))

                val bestBitrateA = Collections.max(candidatesA, SortComparator(10))
                val bestBitrateB = Collections.max(candidatesB, SortComparator(10))

                // Criteria are applied in the order best codec, then candidate count, then best
                // bitrate.
                return DownloadRequest.fromResult(AudioFormatKey.compareKeys(bestCodecA, bestCodecB))
                    .compareInts(candidatesA.size, candidatesB.size)
                    .compareWith(bestBitrateA, bestBitrateB, SortComparator(10))
                    .result()
            }
            7 -> {
                // Uses the candidates' natural order to find each list's best, then compares only
                // those two; an empty list makes max throw NoSuchElementException.
                val best1 = Collections.max(a as List<AudioTrackCandidate>)
                val best2 = Collections.max(b as List<AudioTrackCandidate>)
                return best1.compareCandidates(best2)
            }
            8 -> {
                val rank1 = (a as List<*>)[0] as TrackRank
                val rank2 = (b as List<*>)[0] as TrackRank
                return rank1.compareRank(rank2)
            }
            9, 10 -> {
                val key1 = a as AudioFormatKey
                val key2 = b as AudioFormatKey

                return when (kind) {
                    9 -> AudioFormatKey.compareKeys(key1, key2)
                    10 -> {
                        // The direction used for sample rate and bitrate depends only on key1 and
                        // is flipped when key1 misses its constraints or capabilities.
                        val ordering = if (key1.meetsConstraints && key1.meetsCapabilities) {
                            AudioCapabilitiesProbe.order
                        } else {
                            AudioCapabilitiesProbe.order.inverse()
                        }
                        // When key1's config is supported, bitrate is first compared with the
                        // inverted order, before sample rate.
                        val chain = if (key1.config.supported) {
                            Preferences.initial.compareWith(
                                key1.bitrate,
                                key2.bitrate,
                                AudioCapabilitiesProbe.order.inverse()
                            )
                        } else {
                            Preferences.initial
                        }
                        chain
                            .compareWith(key1.sampleRate, key2.sampleRate, ordering)
                            .compareWith(key1.bitrate, key2.bitrate, ordering)
                            .result()
                    }
                    else -> throw IllegalStateException()
                }
            }
            11 -> {
                return when {
                    a === b -> 0
                    // Nulls sort after every non-null value, and non-null values must be mutually
                    // Comparable.
                    a == null -> 1
                    b == null -> -1
                    else -> (a as Comparable<Any>).compareTo(b)
                }
            }
            12 -> {
                val sha1 = a as ByteArray
                val sha2 = b as ByteArray
                // Shorter arrays sort first; lengths 20 and 32 give -12.
                if (sha1.size != sha2.size) {
                    return sha1.size - sha2.size
                }
                for (i in sha1.indices) {
                    if (sha1[i] != sha2[i]) {
                        // Bytes are signed, so 0x80 counts as -128 and sorts before 0x01.
                        return sha1[i] - sha2[i]
                    }
                }
                return 0
            }
            13 -> {
                // The arguments are swapped, so later times sort first.
                return (b as Timed).time.compareTo((a as Timed).time)
            }
            14, 15 -> {
                val viewA = a as View
                val viewB = b as View
                // Identical views compare equal before any lookup.
                if (viewA === viewB) {
                    return 0
                }
                val viewPositions = ViewBounds.rects
                // Both views must have an entry in ViewBounds.rects, and each entry is cast to
                // Rect.
                val positionA = viewPositions.lookup(viewA) as Rect
                val positionB = viewPositions.lookup(viewB) as Rect
                val startA: Int
                val startB: Int
                if (kind == 14) {
                    startA = positionA.top
                    startB = positionB.top
                } else {
                    startA = positionA.left
                    startB = positionB.left
                }
                // Kind 14 orders by top, then bottom; kind 15 orders by left, then right, with the
                // sign scaled by directionFactor, so lefts 10 and 30 give -20 times that factor.
                val delta = startA - startB
                if (delta != 0) {
                    return if (kind == 14) delta else ViewBounds.directionFactor * delta
                }

                val endA: Int
                val endB: Int
                if (kind == 14) {
                    endA = positionA.bottom
                    endB = positionB.bottom
                } else {
                    endA = positionA.right
                    endB = positionB.right
                }
                return (endA - endB) * (if (kind == 14) 1 else ViewBounds.directionFactor)
            }
            16 -> {
                val cacheEntry1 = a as CueCacheEntry
                val cacheEntry2 = b as CueCacheEntry
                // Orders cache entries by their cue's startUs.
                return cacheEntry1.cue.startUs.compareTo(cacheEntry2.cue.startUs)
            }
            else -> {
                val cue1 = a as CueSpan
                val cue2 = b as CueSpan
                return cue1.startUs.compareTo(cue2.startUs)
            }
        }
    }
}
