/*
 * A recursive descriptor test that walks the overridden descriptors from w(), and a conversion
 * that divides by 1000.
 */
package app.util3

fun isBuiltinOverride(callableMemberDescriptor: rp.c_2): Boolean {
    if (callableMemberDescriptor.name in eq.g_2.d) {
        if (br.e_2.c(callableMemberDescriptor) !in eq.g_2.c || !callableMemberDescriptor.p0().isEmpty()) {
            if (!op.h_2.z(callableMemberDescriptor)) {
                return false
            }
            // Matches when any overridden descriptor matches.
            return callableMemberDescriptor.w().any { isBuiltinOverride(it as rp.c_2) }
        }
        return true
    }
    return false
}

/**
 * -1 is kept as it is; any other value is divided by 1000 with truncation, so 1999 gives 1.
 */
fun Int.toSeconds(): Int = if (this == -1) -1 else this / 1000
