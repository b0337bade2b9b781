package app.state

/**
 * Holds the cached result of a [f0_2] together with the state objects it read. Instead of
 * holding a lock for the whole calculation, the hash of the records that were read is compared
 * afterwards to decide whether the result is still valid.
 */
internal class ResultRecord<T>(snapshotId: Long) : t1.x_2(snapshotId) {

    /**
     * Snapshot id of the last successful validation.
     */
    var c: Long = 0

    /**
     * Value of [t1.f_2.h] of the snapshot at the last successful validation.
     */
    var d: Int = 0

    /**
     * Hash of the records that were read when the result was calculated.
     */
    var g: Int = 0

    /**
     * The state objects that were read during the calculation, with their read level.
     */
    @Suppress("UNCHECKED_CAST")
    var e: v.e0_2<t1.v_2> = v.q0_2.a as v.e0_2<t1.v_2>

    /**
     * The last result, or [h] when there is none.
     */
    var f: Any? = h

    /**
     * Copies dependencies, result and their hash, but not the validation stamps c and d. A copy
     * therefore rehashes on its first check.
     */
    override fun a(value: t1.x_2) {
        @Suppress("UNCHECKED_CAST")
        val other = value as ResultRecord<T>
        e = other.e
        f = other.f
        g = other.g
    }

    override fun b(snapshotId: Long): t1.x_2 = ResultRecord<T>(snapshotId)

    // Determines whether the cached result can still be used
    fun c(derivedState: f0_2, snapshot: t1.f_2): Boolean {
        val lock = t1.m_2.c
        val changed = synchronized(lock) {
            !(c == snapshot.g() && d == snapshot.h())
        }
        var valid = true
        if (f === h || (changed && g != d(derivedState, snapshot))) {
            valid = false
        }
        if (valid && changed) {
            synchronized(lock) {
                c = snapshot.g()
                d = snapshot.h()
            }
        }
        return valid
    }

    // Calculates the hash of the records read by the calculation in the given snapshot
    fun d(derivedState: f0_2, snapshot: t1.f_2): Int {
        val dependencies = synchronized(t1.m_2.c) { e }
        // No dependencies returns the seed 7, the same as a scan that hashes nothing.
        if (dependencies.e == 0) {
            return 7
        }
        // Each observer's b() runs before reading and its a() runs in finally. The pair therefore
        // stays matched even if a read throws.
        val observers = y_2.o()
        run {
            val content = observers.E
            val size = observers.G
            for (index in 0 until size) {
                (content[index] as q_2).b()
            }
        }
        var hash = 7
        try {
            val keys = dependencies.b
            val values = dependencies.c
            val metadata = dependencies.a
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                val mask = -0x7f7f7f7f7f7f7f80L
                for (group in 0..lastIndex) {
                    var slot = metadata[group]
                    if (((slot.inv() shl 7) and slot and mask) != mask) {
                        // Gives 8 for every group but the last, which gets 7. A short count marks
                        // the final group and ends the scan.
                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                        for (offset in 0 until slotCount) {
                            if ((slot and 0xFFL) < 0x80L) {
                                val index = (group shl 3) + offset
                                val stateObject = keys[index] as t1.v_2
                                val readLevel = values[index]
                                // Only dependencies read at level 1 affect the hash.
                                if (readLevel == 1) {
                                    val record: t1.x_2 = if (stateObject is f0_2) {
                                        @Suppress("UNCHECKED_CAST")
                                        val current = t1.m_2.j(stateObject.H, snapshot) as ResultRecord<Any?>
                                        stateObject.h(current, snapshot, false, stateObject.F)
                                    } else {
                                        t1.m_2.j(stateObject.d(), snapshot)
                                    }
                                    val id = record.a
                                    // Mixes record identity with its id folded to 32 bits, e.g. id
                                    // 5 contributes 5. A new record or id changes the hash.
                                    hash = (hash * 31 + System.identityHashCode(record)) * 31 +
                                        (id xor (id ushr 32)).toInt()
                                }
                            }
                            slot = slot shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                }
            }
        } finally {
            val content = observers.E
            val size = observers.G
            for (index in 0 until size) {
                (content[index] as q_2).a()
            }
        }
        return hash
    }

    companion object {
        val h = Any()
    }
}
