package app.coroutines

import app.appset.AppSetIdFetcher
import java.security.MessageDigest

/** Function object whose behaviour is selected by [kind]; [first] and [second] are the captured values. */
class SwitchContinuation(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    @Suppress("ComplexMethod", "LongMethod", "UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Branches share the captured first and second values. p1 is the call argument, and its
        // type depends on kind.
        when (kind) {
            25 -> {
                val appSetIdFetcher = second as AppSetIdFetcher
                val snowplowUserId = p1 as String
                // The app set id takes priority, and the passed user id is used only when that id
                // is null.
                val appSetId = appSetIdFetcher.appSetId ?: snowplowUserId
                // A constant is appended before hashing. SHA-256 gives 32 bytes, and each byte
                // becomes two lowercase hex digits (0x0a gives "0a", -1 gives "ff"), so the result
                // is always 64 characters.
                val bytes = (appSetId + "SALT_PLACEHOLDER").toByteArray(Charsets.UTF_8)
                val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
                var tmp = ""
                for (b in digest) {
                    tmp += "%02x".format(b)
                }
                return tmp
            }
            else -> throw IllegalStateException("SwitchContinuation kind $kind waits (SwitchContinuationWaiting.kt)")
        }
    }
}
