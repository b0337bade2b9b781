package app.util3

import ui.common.a_2
import ip.d_2
import lp.e2_2
import uq.b_2
import uq.c_2

// ClassNameUtils.kt: its class-id helpers, moved here unchanged (their ui.common.a_2, ip.d_2,
// lp.e2_2, uq.b_2, uq.c_2 are shortened names of Kotlin metadata classes, unresolved); toEventRequest
// stays in the file. They go back when those names are mended.

/**
 * Null when the lookup finds nothing.
 */
fun ClassLoader.loadClassInfo(name: String): d_2? = e2_2.h(this, name.toClassId(), 0)?.let { a_2.A(it) }

fun String.toClassId(): b_2 {
    val isLocal = startsWith("."); val path = if (isLocal) substring(1) else this
    // Example: "a/b/C" gives package "a.b" and name "C".
    return b_2(c_2(path.substringBeforeLast('/', "").replace('/', '.')), c_2(path.substringAfterLast('/')), isLocal)
}

fun String.toBinaryName(): String {
    require(!startsWith(".")) { "Local class is not supported: $this" }
    val afterSlash = substringAfterLast('/')
    // Example: "a/b/Outer.Inner" gives "Inner".
    return afterSlash.substringAfterLast('.')
}

