package app.util2

// Members of the ViewUtils object moved aside unchanged: they name classes (de.*) that are not in the
// build yet.

    var cache: de.t_2? = null

    @Synchronized
    fun lookup(options: de.p_2): de.s_2 {
        // Created on first use; @Synchronized stops two threads from creating separate caches.
        if (cache == null) {
            cache = de.t_2(0)
        }
        return cache!!.k1(options) as de.s_2
    }

    @Synchronized
    fun ensureInitialized() {
        // Bit 1: enableFirelog set, bit 2: firelogEventType set.
        val setProperties: Byte = (1 or 2).toByte()

        if (setProperties.toInt() == 3) {
            lookup(
                de.p_2(),
            )
            return
        }
        // Each unset bit adds its property name to the exception message.
        val missing = StringBuilder()
        if ((setProperties.toInt() and 1) == 0) {
            missing.append(" enableFirelog")
        }
        if ((setProperties.toInt() and 2) == 0) {
            missing.append(" firelogEventType")
        }
        throw IllegalStateException(
            "Missing required properties:" + missing.toString(),
        )
    }
