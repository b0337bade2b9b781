/*
 * Fills a cache miss for an app id from stored data. If the store holds no record it returns null;
 * otherwise it logs the miss, passes the record's bytes through owner.W1 and then owner.V1, and
 * returns whatever owner.O holds for that id afterwards.
 */
package app.analytics2

import java.util.LinkedHashMap

public class AppConfigCacheLoader(@JvmField public val owner: ke.a1_2) : v.u_2<String, com.google.android.gms.internal.measurement.d0_2>(20) {
    override fun a(appId: String): com.google.android.gms.internal.measurement.d0_2? {
        ld.a0_2.d(appId)
        owner.O1()
        ld.a0_2.d(appId)
        val store = owner.G.G
        ke.h4_2.P(store)
        val stored = store.T2(appId) ?: return null
        val logger = (owner.F as ke.h1_2).J
        ke.h1_2.h(logger)
        logger.S.b("Populate EES config from database on cache miss. appId", appId)
        owner.V1(appId, owner.W1(appId, stored.G as ByteArray))
        val cache = owner.O
        val snapshot: LinkedHashMap<Any?, Any?>
        // Entries are copied while holding cache.c, and the lookup runs on that copy after the
        // lock is released.
        synchronized(cache.c) {
            val entries = cache.b.a.entries
            val size = entries.size
            snapshot = LinkedHashMap(size)
            for (entry in cache.b.a.entries) {
                snapshot[entry.key] = entry.value
            }
        }
        return snapshot[appId] as com.google.android.gms.internal.measurement.d0_2?
    }
}
