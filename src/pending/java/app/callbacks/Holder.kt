/*
 * A mutable holder whose count and payload change meaning with kind. As a LongArray it is a
 * duplicate-free list of ids. As a CharArray it is a growable text buffer that can go back to a
 * shared pool. As an array of TimedTask it is a 1-based min-heap on time, and each task records
 * its own heapIndex. As an object array it is a bounded list, and holding the player service it
 * builds media-button PendingIntents. Each method casts payload to its own type, so calling one on
 * the wrong kind throws.
 */
package app.callbacks

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.view.KeyEvent
import app.buffers.BufferLimits
import app.buffers.CharBufferPools
import app.compat.ServiceIntents
import app.ipc.Binder
import app.media.common.DeviceInfo
import app.media.engine.PlayerEngine
import app.pooling.PooledItem
import app.queues.ArrayQueue
import app.scheduling.TimedTask
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService
import java.util.Arrays

class Holder {

    constructor(service: AmaliaAudioPlayerService) {
        kind = 0
        count = 0
        payload = service
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(count: Int, text: String) {
        kind = 2
        this.count = count
        payload = text
    }

    /**
     * Kind 6 gets a fixed 256-slot array with count 0 for append; every other kind gets count 255
     * and no payload.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> payload = arrayOfNulls<Any>(256)
            else -> {
                count = 255
                payload = null
            }
        }
    }

    constructor(binder: Binder, binderUid: Int) {
        kind = 3
        payload = binder
        count = binderUid
    }

    /**
     * Uniqueness comes from a linear contains scan. The id is then written at count, growing the
     * array when full: a full 4-slot array becomes 8, an empty one becomes 1.
     */
    fun addIfAbsent(l: Long) {
        if (!contains(l)) {
            val index = count
            var values = payload as LongArray
            if (index >= values.size) {
                values = Arrays.copyOf(values, Math.max(index + 1, values.size * 2))
                payload = values
            }
            values[index] = l
            if (index >= count) {
                count = index + 1
            }
        }
    }

    fun contains(id: Long): Boolean {
        for (i in 0 until count) {
            if ((payload as LongArray)[i] == id) {
                return true
            }
        }
        return false
    }

    /**
     * Ids without a mapping get key code 0.
     */
    fun createMediaButtonIntent(sessionRecord: SessionRecord, id: Long): PendingIntent {
        val service = payload as AmaliaAudioPlayerService
        // Player command ids mapped to media key codes
        val keyCode =
                when (id) {
                    8L, 9L -> KeyEvent.KEYCODE_MEDIA_NEXT
                    6L, 7L -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
                    3L -> KeyEvent.KEYCODE_MEDIA_STOP
                    12L -> KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                    11L -> KeyEvent.KEYCODE_MEDIA_REWIND
                    1L -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    else -> 0
                }
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
        // Intent data and the request code both take part in PendingIntent matching, so each
        // session and key code gets its own PendingIntent.
        intent.data = sessionRecord.impl.uri
        intent.component = ComponentName(service, service.javaClass)
        intent.putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))

        val sdkInt = DeviceInfo.sdkVersion
        // On API 26 and later, a play/pause press while the player is not set to play when ready
        // takes the ServiceIntents.foregroundService path. Every other case gets a plain service
        // PendingIntent, immutable from API 23.
        if (sdkInt >= 26 && id == 1L && !(sessionRecord.player() as PlayerEngine).willPlayWhenReady()) {
            //noinspection NewApi
            return ServiceIntents.foregroundService(
                    service,
                    keyCode,
                    intent
            )
        } else {
            return PendingIntent.getService(
                    service,
                    keyCode,
                    intent,
                    if (sdkInt >= 23) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }
    }

    /**
     * The arguments act as current length and extra chars. The buffer grows when its size is at
     * most their sum, to the larger of twice the length and the sum. Example: size 16, length 10,
     * adding 8 needs 18, so the new size is 20.
     */
    fun ensureCapacity(type: Int, offset: Int) {
        val extraCapacity = offset + type
        val chars = payload as CharArray
        if (chars.size <= extraCapacity) {
            val newSize = if (extraCapacity < type * 2) type * 2 else extraCapacity
            payload = Arrays.copyOf(chars, newSize)
        }
    }

    fun hasValue(): Boolean {
        return payload != null
    }

    // 1-based binary heap ordered by scheduled time
    fun siftUp(idx: Int, node: TimedTask) {
        // Parents move down while the node is earlier, then the node takes the freed slot.
        // Comparing by time difference keeps the order correct across Long wraparound as long as
        // gaps fit in a Long. Every moved task gets its new heapIndex so that removeTask can find
        // it.
        var current = idx
        while (current shr 1 != 0) {
            val parent = (payload as Array<TimedTask?>)[current shr 1]!!
            if (node.time - parent.time >= 0) break
            parent.heapIndex = current
            (payload as Array<TimedTask?>)[current] = parent
            current = current shr 1
        }
        (payload as Array<TimedTask?>)[current] = node
        node.heapIndex = current
    }

    /**
     * Works under the pool's lock: the array's length is added to pool.E and the array is queued
     * on pool.F only if the total stays below BufferLimits.maxPooledChars; otherwise the array is
     * simply not kept. The holder still points at the array afterwards, so it must not be written
     * to again.
     */
    fun releaseBuffer() {
        val pool: androidx.datastore.preferences.protobuf.k = CharBufferPools.shared
        val chars = payload as CharArray
        synchronized(pool) {
            val pooled = pool.E
            if (chars.size + pooled < BufferLimits.maxPooledChars) {
                pool.E = pooled + chars.size
                (pool.F as ArrayQueue<CharArray>).addLast(chars)
            }
        }
    }

    /**
     * Once count reaches the array size, further items are silently ignored.
     */
    fun append(item: PooledItem) {
        if (count < (payload as Array<Any?>).size) {
            (payload as Array<Any?>)[count] = item
            count++
        }
    }

    /**
     * Only the first match is removed, by shifting later ids left; the old last slot keeps a stale
     * copy beyond count, which contains never reads.
     */
    fun remove(trackIndex: Long) {
        for (i in 0 until count) {
            if (trackIndex == (payload as LongArray)[i]) {
                val lastIndex: Int = count - 1
                for (j in i until lastIndex) {
                    (payload as LongArray)[j] = (payload as LongArray)[j + 1]
                }
                count--
                return
            }
        }
    }

    /**
     * The task must be in the heap. The last task is taken out of its slot and count drops before
     * that task is re-placed at the removed index.
     */
    fun removeTask(node: TimedTask) {
        var index = node.heapIndex
        require(index != -1)
        val last = count
        val heap = payload as Array<TimedTask?>
        val lastNode = heap[last]!!
        node.heapIndex = -1
        heap[last] = null
        count = last - 1
        if (node === lastNode) {
            return
        }
        // A negative order means the moved task is later, so it sifts down; a positive one means
        // earlier, so siftUp. Equal times just take the slot. Example: removing time 5 with a last
        // time of 9 gives -1.
        val order = 0L.compareTo(lastNode.time - node.time)
        if (order == 0) {
            heap[index] = lastNode
            lastNode.heapIndex = index
            return
        }
        if (order < 0) {
            // The moved node is later than the removed one: sift it down
            while (true) {
                val left = index shl 1
                val right = left + 1
                val size = count
                var child: TimedTask
                if (right <= size) {
                    child = heap[left]!!
                    val rightChild = heap[right]!!
                    // The earlier child is chosen, with the right child winning ties.
                    if (rightChild.time - child.time <= 0) {
                        child = rightChild
                    }
                } else {
                    if (left > size) {
                        break
                    }
                    child = heap[left]!!
                }
                if (child.time - lastNode.time >= 0) {
                    break
                }
                val childIndex = child.heapIndex
                child.heapIndex = index
                heap[index] = child
                index = childIndex
            }
            heap[index] = lastNode
            lastNode.heapIndex = index
            return
        }
        siftUp(index, lastNode)
    }

    /**
     * Appends after count, growing through ensureCapacity first; an empty string returns without
     * touching the buffer.
     */
    fun write(value: String) {
        val valueLength = value.length
        if (valueLength == 0) {
            return
        }
        ensureCapacity(count, valueLength)
        value.toCharArray(payload as CharArray, count, 0, value.length)
        count += valueLength
    }

    override fun toString(): String {
        return when (kind) {
            // Only the first count chars are shown, since the array may hold spare capacity.
            7 -> String(payload as CharArray, 0, count)
            else -> super.toString()
        }
    }

    @JvmField
    val kind: Int

    @JvmField
    var count = 0

    @JvmField
    var payload: Any? = null
}
