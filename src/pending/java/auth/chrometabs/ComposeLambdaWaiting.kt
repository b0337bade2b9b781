/*
 * Dispatches on variant. Each branch casts the two arguments and payload to the types that branch
 * expects, and a variant with no branch returns Unit. The composable branches share one shape:
 * they skip the group when the changed flags report no change, and otherwise emit their content.
 * The secondary constructor stores the owner as payload and drops changed.
 */
package auth.chrometabs

// ComposeLambda's variants that wait: 1, a login message's title (`result.LoginMessage`, held nowhere;
// Text and its style under shortened names `c1.f3_2`, `f3.p0_2`, `r3.w_2`, `j3.t_2`); 2, compose-ui's
// node emission (`u2.k`, `ny.b_2`); 3, a shortened `un.a0_2`'s put; 4, a semantics element over
// `fe.b7_2`, `v3.c_2`, `j1.b1_2`; 5 and 6, restarts of `v3.s_2`/`v3.w_2`; and the constructor
// of a `v2.a_2` owner: all library internals under names held nowhere.
import android.content.Context
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.runtime.Composer
import app.state.y_2
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import app.auth6.LoginCanceledException
import result.LoginMessage
import sdk.LoginFlow

class ComposeLambdaWaiting(val variant: Int, val payload: Any?) {
  constructor(owner: v2.a_2, changed: Int, variant: Int) : this(variant, owner)

  @Suppress("UNCHECKED_CAST")
  fun invoke(arg1: Any?, arg2: Any?): Any? {
    when (variant) {
      1 -> {
        val composer = arg1 as Composer
        if (((arg2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The title comes from the LoginMessage held as payload. A payload of any other type
          // fails this cast.
          val title = (payload as LoginMessage).title
          val fontSize = r3.w_2.i(16)
          val lineHeight = r3.w_2.i(21)
          val fontWeight = j3.t_2(600)
          c1.f3_2.b(
              title, null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
              f3.p0_2(0L, fontSize, fontWeight, null, 0L, 0, lineHeight, 16646137),
              composer, 0, 0, 65534,
          )
        }
        return Unit
      }
      2 -> {
        val composer = arg1 as Composer
        val changed = (arg2 as Number).toInt()
        if (composer.N(changed and 1, (changed and 3) != 2)) {
          val list = payload as List<*>
          val size = list.size
          // Each list entry becomes its own reusable node. The node is created while inserting and
          // reused otherwise, then filled by calling the entry with the composer and flags 0.
          for (index in 0 until size) {
            val content = list[index] as (Any?, Any?) -> Any?
            // Fold the 64-bit compound key hash into an Int
            val keyHashLong = composer.T
            // Folds the upper 32 bits onto the lower ones. For example, 0x0000000100000002 gives
            // 3.
            val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()
            val factory = u2.k.c
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(factory)
            } else {
              composer.useNode()
            }
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when the remembered value differs, so a
            // reused node keeps the hash it already has.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
              ny.b_2.B(keyHash, composer, keyHash, setKeyHash)
            }
            content(composer, 0)
            composer.p(true)
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      3 -> {
        val key = arg1 as String
        // The key and the values are handed unchanged to the object held by the payload.
        val values = arg2 as List<*>
        (payload as un.a0_2).i.d1(key, values)
        return Unit
      }
      4 -> {
        val composer = arg1 as Composer
        val changed = (arg2 as Number).toInt()
        if (composer.N(1 and changed, (changed and 3) != 2)) {
          // The properties lambda is remembered once. On the first composition the slot holds
          // Composer.Empty, so the lambda is stored then and read back on later compositions.
          var remembered = composer.rememberedValue()
          if (remembered === androidx.compose.runtime.Composer.Empty) {
            remembered = v3.c_2.G
            composer.updateRememberedValue(remembered)
          }
          val properties = remembered as (Any?) -> Any?
          fe.b7_2.c(
              AppendedSemanticsElement(properties, false),
              (payload as j1.b1_2).value as (Any?, Any?) -> Any?,
              composer,
              0,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      5 -> {
        (payload as v3.s_2).a(androidx.compose.runtime.updateChangedFlags(1), arg1 as Composer)
        return Unit
      }
      6 -> {
        (payload as v3.w_2).a(androidx.compose.runtime.updateChangedFlags(1), arg1 as Composer)
        return Unit
      }
    }
    return Unit
  }
}
