package nl.garnolin.donaldduck.run

import android.os.Looper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** [seconds] (two unless given) of 16-bit mono silence at 8 kHz as a WAV file. */
fun wav(seconds: Int = 2): ByteArray {
    val data = ByteArray(seconds * 8000 * 2)
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
        .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
        .putShort(2).putShort(16).put("data".toByteArray()).putInt(data.size)
    return header.array() + data
}

/**
 * Moves the main looper (the player's clock) on with real time until [done], failing after 10 s
 * (run/Wait.kt's waitFor runs the looper without moving its clock, which the player needs).
 */
fun runUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("nothing came")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}
