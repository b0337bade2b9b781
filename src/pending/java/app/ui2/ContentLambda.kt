package app.ui2

/**
 * kind 0 treats body as composable content drawn at packedSize; any other kind treats body as a
 * v1.p_2 and uses packedSize as padding.
 */
class ContentLambda(
    val packedSize: Long,
    val body: Any,
    val kind: Int
) : (j1.r_2, Int) -> Unit {

    override fun invoke(composer: j1.r_2, changed: Int) {
        when (kind) {
            0 -> {
                // When this check fails, nothing is emitted and composer.Q() runs instead; both
                // kinds use the same test.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    @Suppress("UNCHECKED_CAST")
                    val content = body as (j1.r_2, Int) -> Unit
                    h1.w0_2.c(packedSize, content, composer, 0)
                } else {
                    composer.Q()
                }
            }
            else -> {
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val size = packedSize
                    // 9205357640488583168L is the packed value of an unspecified size
                    if (size != 9205357640488583168L) {
                        composer.W(-1244013944)
                        val paddedSize = androidx.compose.foundation.layout.d_2.j(
                            body as v1.p_2,
                            r3.l_2.b(size),
                            r3.l_2.a(size),
                            0.0f,
                            0.0f,
                            12
                        )
                        val measurePolicy = g0.n_2.d(v1.c_2.F, false)
                        val keyHash = composer.T
                        // Folds the 64-bit key hash into an Int by XORing its high and low halves,
                        // e.g. 0x0000000100000002 gives 3.
                        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                        val localMap = composer.l()
                        val modifier = r3.q_2.s(composer, paddedSize)
                        val constructor = u2.k.b
                        composer.a0()
                        // constructor is passed to composer.k only when composer.S is set;
                        // otherwise composer.k0() is called.
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.k0()
                        }
                        j1.y_2.z(u2.k.f, composer, measurePolicy)
                        j1.y_2.z(u2.k.e, composer, localMap)
                        val setKeyHash = u2.k.g
                        // The key hash is written only on first creation or when the stored value
                        // differs, so an unchanged hash causes no write.
                        if (composer.S || composer.K() != compositeKeyHash) {
                            ny.b_2.B(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                        }
                        j1.y_2.z(u2.k.d, composer, modifier)
                        q0.b_2.b(null, composer, 0, 1)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // This branch passes body itself and closes one group, while the sized
                        // branch passes null and closes two.
                        composer.W(-1243644858)
                        q0.b_2.b(body as v1.p_2, composer, 0, 0)
                        composer.p(false)
                    }
                } else {
                    composer.Q()
                }
            }
        }
    }
}
