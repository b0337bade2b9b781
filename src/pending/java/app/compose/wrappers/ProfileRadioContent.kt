/*
 * Draws one part of a selectable profile row in Compose, chosen by kind: kind 0 lays out a text,
 * and every other kind draws an image from a state holder together with a radio icon. The selected
 * flag is used by both branches, passed to the text call in one and picking the radio drawable in
 * the other. The arguments arrive untyped and are cast by position, so callers must pass the types
 * each branch expects.
 */
package app.compose.wrappers

import kotlin.jvm.functions.Function3
import c2.w_2
import com.google.android.gms.internal.measurement.j5_2
import f3.p0_2
import app.ui.x6_2
import app.ui.compose.t_2
import ih.z1_2
import androidx.compose.runtime.Composer
import kotlin.Unit
import nl.garnolin.donaldduck.compose.placeholder.PlaceholderKt
import nl.garnolin.donaldduck.style.R
import p0.d_2
import p0.e_2
import app.database3.s_2
import app.compose3.j_2
import androidx.compose.ui.Modifier

class ProfileRadioContent(
    val payload: Any?,
    val selected: Boolean,
    val kind: Int,
) : Function3 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 uses only p2, as the Composer; p1 and p3 are ignored, and payload must be
                // a String.
                val text = payload as String
                val composer = p2 as Composer
                val textStyle: p0_2 = p0_2.a(
                    sx.a_2.a(composer), 0L, 0L, null, null, 0L, null, 5, 0L, null, null, 16744447
                )
                // The padding is 32 when sv.a_2.g(composer) is true and 16 otherwise; it is passed
                // as the first value to a_2.j, with the second left at 0.
                val horizontalPadding = if (sv.a_2.g(composer)) 32f else 16f

                qx.a_2.a(
                    text,
                    textStyle,
                    z1_2.u(
                        androidx.compose.foundation.layout.a_2.j(androidx.compose.ui.Modifier, horizontalPadding, 0.0F, 2),
                        "description"
                    ),
                    selected,
                    0,
                    null,
                    0L,
                    composer,
                    0
                )
            }

            else -> {
                // Any kind other than 0 lands here; payload, p1 and p3 must be an x6_2, a t_2 and
                // an Int, or the casts throw.
                val state = payload as x6_2
                val box = p1 as t_2
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the 6 bits are clear, changed gets 4 if composer.f(box) is true and 2
                // otherwise; for example, 0 becomes 4, and 4 and 0x13 gives 0, which is not 18.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(box)) 4 else 2)
                }
                // The body runs only when composer.N allows it; otherwise composer.skipToGroupEnd() skips the
                // group.
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    // state.a() is read three times and each result is cast to gw.b_2?; a null
                    // item leaves model, description and URL null.
                    val modelItem = state.a() as gw.b_2?
                    val model = modelItem?.a
                    val clip: d_2 = e_2.a(2)
                    val base = androidx.compose.ui.Modifier
                    val clipped: Modifier = s_2.i(base, clip)
                    val borderWidth = 1f
                    val imageModifier: Modifier = androidx.compose.foundation.layout.a_2.c(
                        j5_2.e(
                            clipped,
                            borderWidth,
                            (if (sv.a_2.e(composer).r) dw.a_2.a else dw.a_2.b),
                            e_2.a(borderWidth)
                        ),
                        1.0F,
                        false
                    )
                    val descriptionItem = state.a() as gw.b_2?
                    val contentDescription = descriptionItem?.b
                    // The URL comes from the same field as the model and only counts when that
                    // value is a String.
                    val urlItem = state.a() as gw.b_2?
                    val imageUrl = urlItem?.a as? String
                    val placeholder: h2.b_2
                    // Each branch opens a replace group with its own key, so the composer keeps
                    // the two cases apart. A non-null URL for which xr.m_2.k0 is false gets
                    // PlaceholderKt's painter; otherwise the placeholder is a painter built from
                    // w_2.f.
                    if (imageUrl != null && !xr.m_2.k0(imageUrl)) {
                        composer.startReplaceGroup(-785505352)
                        placeholder = PlaceholderKt.placeholderPainter(0L, composer, 1)
                        composer.p(false)
                    } else {
                        composer.startReplaceGroup(-785506527)
                        composer.p(false)
                        placeholder = h2.b_2(w_2.f)
                    }
                    qw.a_2.a(
                        model,
                        imageModifier,
                        contentDescription,
                        false,
                        null,
                        null,
                        null,
                        null,
                        placeholder,
                        composer,
                        0,
                        2040
                    )
                    // The fourth offset scales with box.b(); a value of 200 gives 20.
                    val iconModifier: Modifier = androidx.compose.foundation.layout.a_2.l(
                        base, 0.0F, 0.0F, 0.0F, (box.b() * 0.1F),
                        7
                    )
                    // The selected flag picks ic_radio_on or ic_radio_off.
                    rg.b_2.b(
                        j5_2.s((if (selected) R.drawable.ic_radio_on else R.drawable.ic_radio_off), 0, composer),
                        null,
                        iconModifier,
                        null,
                        j_2.e,
                        0.0F,
                        null,
                        composer,
                        24624,
                        104
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both layouts return Unit.
        return Unit
    }
}
