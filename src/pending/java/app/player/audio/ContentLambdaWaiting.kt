/*
 * Turns a minimum and maximum number of text lines into a height range for a Modifier. It measures
 * one line and two lines of the style, and takes the difference as the height each extra line
 * adds. Each measurement is kept in a remembered slot and reused until its inputs change.
 * rangeStart is read as the minimum line count and rangeEnd as the maximum.
 */
package app.player.audio

// Kind 1 of ContentLambda moved aside unchanged: a copy of Compose foundation's heightInLines
// modifier (the height of the given minimum and maximum lines of a text style), over the library's
// internal text layout helpers under shortened names (`f3.p0_2` TextStyle, `yj.c_2.x`,
// `q0.y0_2.a`, `ip.j0_2.M`, `v2.r1_2.*`, `j3.*`); no file of the first commit makes this kind.

// ContentLambda's constructor of kind 1
    constructor(rangeStart: Int, rangeEnd: Int, state: f3.p0_2) {
        kind = 1
        this.rangeStart = rangeStart
        this.rangeEnd = rangeEnd
        this.state = state
    }


// ContentLambda kind 1
            else ->
            {
                // Limits the height to the given minimum and maximum number of text lines
                val composer = p2 as androidx.compose.runtime.Composer
                val textStyle = state as f3.p0_2
                composer.startReplaceGroup(408240218)
                val minLines = rangeStart
                val maxLines = rangeEnd
                ip.j0_2.M(minLines, maxLines)
                var modifierFinal: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
                // With one line as the minimum and no maximum there is nothing to bound, so
                // nothing is measured and the plain Modifier is returned.
                if (minLines == 1 && maxLines == Int.MAX_VALUE) {
                    composer.p(false)
                } else {
                    // consume reads the current composition-local values, so the density, font
                    // resolver and layout direction follow the surrounding tree.
                    val density = composer.consume(v2.r1_2.h) as r3.e_2
                    val fontFamilyResolver = composer.consume(v2.r1_2.k) as j3.i_2
                    val layoutDirection = composer.consume(v2.r1_2.n) as r3.t_2
                    val styleChanged = composer.f(textStyle) or composer.changed(layoutDirection.ordinal)
                    // Remembered slots are matched by position, so the four rememberedValue reads
                    // below must keep this order. A slot is recomputed when its checks are true or
                    // it still holds Composer.Empty; otherwise the stored value is reused.
                    var resolved = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (styleChanged || resolved === empty) {
                        resolved = yj.c_2.x(textStyle, layoutDirection)
                        composer.updateRememberedValue(resolved)
                    }
                    val resolvedStyle = resolved as f3.p0_2
                    val typefaceChanged = composer.f(fontFamilyResolver) or composer.f(resolvedStyle)
                    var typeface = composer.rememberedValue()
                    if (typefaceChanged || typeface === empty) {
                        val spanStyle = resolvedStyle.a
                        val fontFamily = spanStyle.f
                        val fontWeight = spanStyle.c ?: j3.t_2.L
                        val fontStyle = spanStyle.d?.a ?: 0
                        val fontSynthesis = spanStyle.e?.a ?: 65535
                        // A missing weight, style or synthesis falls back to j3.t_2.L, 0 or 65535
                        // before the resolver is called.
                        typeface = (fontFamilyResolver as j3.k).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                        composer.updateRememberedValue(typeface)
                    }
                    val typefaceState = typeface as j1.w2
                    val typefaceValue = typefaceState.value
                    val inputsChanged = composer.f(density) or composer.f(fontFamilyResolver) or
                        composer.f(textStyle) or composer.changed(layoutDirection.ordinal)
                    // The current typeface value is part of this check, so the cached height is
                    // recomputed when that value changes.
                    val singleChanged = composer.f(typefaceValue) or inputsChanged
                    var single = composer.rememberedValue()
                    if (singleChanged || single === empty) {
                        // Height of a single line of text
                        single = (q0.y0_2.a(resolvedStyle, density, fontFamilyResolver, q0.y0_2.a, 1) and 0xffffffffL).toInt()
                        composer.updateRememberedValue(single)
                    }
                    val singleLineHeight = (single as Number).toInt()
                    val typefaceValue2 = typefaceState.value
                    val densityChanged = composer.f(density) or composer.f(fontFamilyResolver)
                    val doubleChanged = composer.f(textStyle) or densityChanged or
                        composer.changed(layoutDirection.ordinal) or composer.f(typefaceValue2)
                    var double = composer.rememberedValue()
                    if (doubleChanged || double === empty) {
                        // Height of two lines of text
                        val replacement = q0.y0_2.a
                        double = (q0.y0_2.a(resolvedStyle, density, fontFamilyResolver, replacement + "\n" + replacement, 2) and 0xffffffffL).toInt()
                        composer.updateRememberedValue(double)
                    }
                    // Example: a single line of 20 and two lines of 44 give a lineHeight of 24.
                    val lineHeight = (double as Number).toInt() - singleLineHeight
                    val minHeight: Int? =
                        if (minLines == 1) null else (minLines - 1) * lineHeight + singleLineHeight
                    val maxHeight: Int? =
                        if (maxLines != Int.MAX_VALUE) (maxLines - 1) * lineHeight + singleLineHeight else null
                    modifierFinal =
                        androidx.compose.foundation.layout.d_2.f(
                            modifierFinal,
                            if (minHeight != null) density.M(minHeight) else Float.NaN,
                            if (maxHeight != null) density.M(maxHeight) else Float.NaN
                        )
                    // Both branches end with the same composer.p(false) call that follows
                    // startReplaceGroup.
                    composer.p(false)
                }
                return modifierFinal
            }
