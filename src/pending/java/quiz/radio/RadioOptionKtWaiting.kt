// From quiz/radio/RadioOptionKt (drawRadioOption), the whole first-commit file, unchanged: its
// compiled form (a Composer and a changed mask as parameters, the Compose runtime's group, node and
// restart calls under shortened names). The build holds the @Composable source it was compiled from
// (RadioOptionKt.kt, same parameters and body order): a Kotlin function built with the Compose
// compiler cannot call compiled composables with their composer arguments, so these lines cannot
// come in as they stand.
package quiz.radio

import androidx.compose.foundation.layout.d_2
import colors.BrandColors
import com.google.android.gms.internal.measurement.j5_2
import app.ui.compose.i_2
import app.ui.compose.u_2
import ih.z1_2
import app.state.r_2
import app.state.y_2
import mi0.g_2
import nl.garnolin.donaldduck.style.R
import app.continuation2.b_2
import options.RadioOptionItem
import p0.e_2
import app.database3.q_2
import app.database3.s_2
import theme.AppTheme
import typography.AppTypography
import u2.k
import functional.p_2
import y9.d0_2

/**
 * Each of option, title, selected, onClick and modifier feeds both the dirty mask and the drawn
 * content. The caller's changed bits are kept and reused when the function is called again from
 * the lambda below.
 */
fun drawRadioOption(option: RadioOptionItem, title: String, selected: Boolean, onClick: () -> Unit, modifier: p_2, composer: r_2, changed: Int) {
    composer.Y(-1271531893)
    // Each parameter sets one of its own pair of bits. For example, title sets 32 when
    // composer.f(title) returns true and 16 otherwise. All five results are or-ed onto changed.
    val dirty = changed or (if (composer.h(option)) 4 else 2) or (if (composer.f(title)) 32 else 16) or
        (if (composer.g(selected)) 256 else 128) or (if (composer.h(onClick)) 2048 else 1024) or
        (if (composer.f(modifier)) 16384 else 8192)
    // 0x2493 is 9363, which is bit 0 plus the five "else" bits (2, 16, 128, 1024, 8192). The
    // second argument is false only when all five checks returned false and bit 0 is clear. With
    // changed = 0, dirty and 0x2493 is then 9362.
    if (composer.N(dirty and 1, (dirty and 0x2493) != 9362)) {
        val clickableModifier = g_2.o(z1_2.i(d_2.q(modifier, 0.0f, 96f, 1), null, onClick, composer, 3), selected, false, null, 14)
        val alignment = v1.c_2.R
        val columnPolicy = u_2.a(i_2.c, alignment, composer, 48)
        val keyHash = composer.T
        // The Long key is folded to an Int by xor-ing its high half into its low half before
        // truncating.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.l()
        val materialized = q_2.s(composer, clickableModifier)
        val factory = k.b
        composer.a0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.k0()
        }
        y_2.z(k.f, composer, columnPolicy)
        y_2.z(k.e, composer, localMap)
        val setKeyHash = k.g
        // b_2.B runs when composer.S is true or when composer.K() no longer equals the folded key.
        if (composer.S || composer.K() != compositeKeyHash) {
            b_2.B(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        y_2.z(k.d, composer, materialized)
        val icon = option.icon
        val description = option.contentDescription
        val cornerRadius = 4f
        val shape = e_2.a(cornerRadius)
        val base = v1.m_2.b
        val clipped = s_2.i(base, shape)
        val borderWidth = 1f
        // The border colour is chosen from both selected and the dark flag, giving four cases. A
        // selected option in a dark theme gets BrandColors.selectedDark. Each branch has its own W
        // key and is closed with p(false).
        val borderColor = if (selected) {
            composer.W(1641656136)
            val color = if (AppTheme.colors(composer).isDark) BrandColors.selectedDark else BrandColors.selectedLight
            composer.p(false)
            color
        } else {
            composer.W(1641750438)
            val color = if (AppTheme.colors(composer).isDark) BrandColors.unselectedDark else BrandColors.unselectedLight
            composer.p(false)
            color
        }
        // The icon's border uses width 1f and the same 4f corner radius as the clip shape.
        rg.b_2.b(icon, description, j5_2.e(clipped, borderWidth, borderColor, e_2.a(cornerRadius)), null, s2.j_2.d, 0.0f, null, composer, 24576, 104)
        // dirty shl 3 and 0x380 moves title's bit (16 or 32) to 128 or 256. The start padding is
        // 16f on large screens and 8f otherwise.
        d0_2.b(
            AppTypography.titleStyle(composer),
            androidx.compose.foundation.layout.a_2.l(base, 0.0f, if (AppTheme.isLargeScreen(composer)) 16f else 8f, 0.0f, 0.0f, 13),
            title, false, false, false, 0, composer, dirty shl 3 and 0x380, 120
        )
        // The radio drawable follows selected, with the same padding as the title.
        rg.b_2.b(
            j5_2.s(if (selected) R.drawable.ic_radio_on else R.drawable.ic_radio_off, 0, composer), null,
            androidx.compose.foundation.layout.a_2.l(base, 0.0f, if (AppTheme.isLargeScreen(composer)) 16f else 8f, 0.0f, 0.0f, 13),
            null, null, 0.0f, null, composer, 48, 120
        )
        composer.p(true)
    } else {
        composer.Q()
    }
    val scope = composer.r()
    if (scope != null) {
        // The call passes changed or 1. Bit 0 lies inside 0x2493 and 9362 is even, so on every
        // re-run the mask test fails to equal 9362 and the drawing branch is taken.
        scope.d = { restartComposer: r_2, _: Int ->
            drawRadioOption(option, title, selected, onClick, modifier, restartComposer, changed or 1)
        }
    }
}
