/*
 * A composable lambda in two modes. Kind 0 passes the stored content and packedSize to a helper.
 * Any other kind builds a layout node whose modifier comes from body and the two halves read out
 * of packedSize, or, for an unspecified size, hands body to another helper. Both modes skip to the
 * group end when the changed-flags test fails.
 */
package app.ui2

/**
 * kind 0 treats body as composable content drawn at packedSize; any other kind treats body as a
 * androidx.compose.ui.Modifier and uses packedSize as padding.
 */
class ContentLambda(
    val packedSize: Long,
    val body: Any,
    val kind: Int
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When this check fails, nothing is emitted and composer.skipToGroupEnd() runs instead; both
                // kinds use the same test.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    @Suppress("UNCHECKED_CAST")
                    val content = body as (androidx.compose.runtime.Composer, Int) -> Unit
                    h1.w0_2.c(packedSize, content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The test gets the low bit of changed and whether its two low bits differ from 2;
                // changed = 2 passes 0 and false, and changed = 3 passes 1 and true.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val size = packedSize
                    // 9205357640488583168L is the packed value of an unspecified size
                    if (size != 9205357640488583168L) {
                        // The two branches open replace groups with different keys, so composition
                        // keeps the padded-node layout and the fallback layout apart when size
                        // switches between specified and unspecified.
                        composer.startReplaceGroup(-1244013944)
                        val paddedSize = androidx.compose.foundation.layout.d_2.j(
                            body as androidx.compose.ui.Modifier,
                            r3.l_2.b(size),
                            r3.l_2.a(size),
                            0.0f,
                            0.0f,
                            12
                        )
                        val measurePolicy = g0.n_2.d(v1.c_2.F, false)
                        val keyHash = composer.T
                        // Folds the high 32 bits of the key hash into the low 32 before narrowing,
                        // so 0x0000000100000002 becomes 3.
                        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                        val localMap = composer.currentCompositionLocalMap
                        val modifier = r3.q_2.s(composer, paddedSize)
                        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                        // A reusable node is started, and a new node is created only while
                        // inserting; otherwise the existing node is reused and the setters below
                        // update it.
                        composer.startReusableNode()
                        // constructor is passed to composer.k only when composer.inserting is set;
                        // otherwise composer.useNode() is called.
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
                        j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
                        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written only on insertion or when it differs from the
                        // remembered value, so recomposing with an unchanged hash writes nothing.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            ny.b_2.B(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                        }
                        j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, composer, modifier)
                        q0.b_2.b(null, composer, 0, 1)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // The fallback gives body to the helper unchanged, with no size-derived
                        // values.
                        composer.startReplaceGroup(-1243644858)
                        q0.b_2.b(body as androidx.compose.ui.Modifier, composer, 0, 0)
                        composer.p(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
