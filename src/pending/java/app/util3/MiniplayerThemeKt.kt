/*
 * Wraps content in a theme. One remembered color object is refreshed field by field from colors on
 * each run, and typography and shapes come from the arguments or from composition locals. A
 * selection background takes an alpha of primary found by searching for a 4.5 contrast ratio.
 * These values go to j1.y_2.b together with content wrapped by c1.k1_2.
 */
package app.util3

fun MiniplayerTheme(
    colors: c1.w_2,
    typography: c1.g3_2?,
    shapes: c1.s2_2?,
    content: r1.c_2,
    composer: androidx.compose.runtime.Composer,
    changedc: Int
) {
    composer.startRestartGroup(53836214)
    // A slot is filled only when changedc leaves it 0: colors gets 4 or 2, typography and shapes
    // are set to 16 and 128 without any check, and content gets 2048 or 1024.
    var dirty = if ((changedc and 6) == 0) {
        (if (composer.f(colors)) 4 else 2) or changedc
    } else {
        changedc
    }
    if ((changedc and 0x30) == 0) {
        dirty = dirty or 0x10
    }
    if ((changedc and 0x180) == 0) {
        dirty = dirty or 0x80
    }
    if ((changedc and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(content)) 2048 else 1024)
    }
    val currentTypography: c1.g3_2?
    val currentShapes: c1.s2_2?
    if (composer.N(dirty and 1, (dirty and 0x493) != 1170)) {
        composer.startDefaults()
        // Otherwise the passed typography and shapes are set aside, and both are read from
        // composition locals.
        if ((changedc and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            currentTypography = typography
            currentShapes = shapes
        } else {
            currentTypography = composer.consume(c1.h3_2.b) as c1.g3_2
            currentShapes = composer.consume(c1.t2_2.a) as c1.s2_2
        }
        composer.endDefaults()
        var last: Any? = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // Copied from colors only once; the assignments below rewrite every field on each run, so
        // the same instance follows the current colors.
        if (last === empty) {
            val copy = c1.w_2(
                colors.e(),
                (colors.b.value as c2.w_2).a,
                colors.f(),
                (colors.d.value as c2.w_2).a,
                colors.a(),
                colors.g(),
                (colors.g.value as c2.w_2).a,
                colors.c(),
                (colors.i.value as c2.w_2).a,
                colors.b(),
                colors.d(),
                (colors.l.value as c2.w_2).a,
                colors.h()
            )
            composer.updateRememberedValue(copy)
            last = copy
        }
        val themeColors = last as c1.w_2
        val colorsLocal = c1.x_2.a
        themeColors.a.value = c2.w_2(colors.e())
        themeColors.b.value = c2.w_2((colors.b.value as c2.w_2).a)
        themeColors.c.value = c2.w_2(colors.f())
        themeColors.d.value = c2.w_2((colors.d.value as c2.w_2).a)
        themeColors.e.value = c2.w_2(colors.a())
        themeColors.f.value = c2.w_2(colors.g())
        themeColors.g.value = c2.w_2((colors.g.value as c2.w_2).a)
        themeColors.h.value = c2.w_2(colors.c())
        themeColors.i.value = c2.w_2((colors.i.value as c2.w_2).a)
        themeColors.j.value = c2.w_2(colors.b())
        themeColors.k.value = c2.w_2(colors.d())
        themeColors.l.value = c2.w_2((colors.l.value as c2.w_2).a)
        themeColors.m.value = colors.h()
        val indication = c1.f2_2.a()
        val primary = themeColors.e()
        val background = themeColors.a()
        composer.startReplaceGroup(-2060761573)
        val resolved = c1.x_2.a(themeColors, background)
        // 16L marks an unspecified color
        val contentColor = if (resolved == 16L) (composer.consume(c1.f0_2.a) as c2.w_2).a else resolved
        composer.p(false)
        val localContent = (composer.consume(c1.f0_2.a) as c2.w_2).a
        // The alpha is 0.74 when h() of the local colors is true and c2.o0_2.n of the content
        // color exceeds 0.5, or when h() is false and that value is below 0.5; otherwise it is
        // 0.6.
        val textColor = c2.w_2.b(
            if (if ((composer.consume(c1.x_2.a) as c1.w_2).h()) c2.o0_2.n(localContent) > 0.5 else c2.o0_2.n(localContent) < 0.5) 0.74f
            else 0.6f,
            contentColor
        )
        val invalid = composer.e(primary) or composer.e(background) or composer.e(textColor)
        var last2: Any? = composer.rememberedValue()
        if (invalid || last2 === empty) {
            val handleColor = themeColors.e()
            val highRatio = contrastRatio(0.4f, primary, textColor, background)
            val lowRatio = contrastRatio(0.2f, primary, textColor, background)
            // Keeps 0.4 if that already reaches 4.5, uses 0.2 if even 0.2 falls short, and
            // otherwise bisects between the two.
            var alpha = 0.4f
            if (!(highRatio >= 4.5f)) {
                var lower = 0.2f
                if (!(lowRatio < 4.5f)) {
                    var upper = 0.4f
                    // Narrows the alpha toward a contrast ratio of 4.5
                    for (step in 0 until 7) {
                        // Example: with 3.0 at 0.4 and 5.0 at 0.2, the first pass retests 0.4,
                        // gets an error of about -0.33, sets upper to 0.4 and tries 0.3. The loop
                        // stops once the ratio is within 4.5 to 4.545, or after seven passes,
                        // leaving the last midpoint untested.
                        val ratioError = contrastRatio(alpha, primary, textColor, background) / 4.5f - 1.0f
                        if (0.0f <= ratioError && ratioError <= 0.01f) {
                            break
                        }
                        if (ratioError < 0.0f) {
                            upper = alpha
                        } else {
                            lower = alpha
                        }
                        alpha = (upper + lower) / 2.0f
                    }
                } else {
                    alpha = 0.2f
                }
            }
            // The handle uses primary unchanged; only the selection background takes the found
            // alpha.
            val selectionBackground = c2.w_2.b(alpha, primary)
            last2 = b1.o1_2(handleColor, selectionBackground)
            composer.updateRememberedValue(last2)
        }
        val selectionColors = last2 as b1.o1_2
        val localColors = c1.x_2.a
        val providedColors = localColors.a(themeColors)
        val localContentAlpha = c1.d0_2.a
        val currentContent = (composer.consume(c1.f0_2.a) as c2.w_2).a
        // Content alpha follows the same test as the text color, giving 1.0 or 0.87, and the
        // typography and shapes chosen above are passed on.
        j1.y_2.b(
            arrayOf<j1.u1_2>(
                providedColors,
                localContentAlpha.a(
                    if (if ((composer.consume(localColors) as c1.w_2).h()) c2.o0_2.n(currentContent) > 0.5 else c2.o0_2.n(currentContent) < 0.5) 1.0f
                    else 0.87f
                ),
                androidx.compose.foundation.d_2.a.a(indication),
                c1.t2_2.a.a(currentShapes),
                b1.p1_2.a.a(selectionColors),
                c1.h3_2.b.a(currentTypography)
            ),
            r1.d_2.e(496803446, c1.k1_2(currentTypography, content, 0), composer),
            composer,
            56
        )
    } else {
        // The skip path keeps the passed typography and shapes so that the restart below receives
        // them.
        composer.skipToGroupEnd()
        currentTypography = typography
        currentShapes = shapes
    }
    // a0.a0_2 is built from the chosen typography and shapes rather than the raw arguments.
    composer.endRestartGroup()?.d = a0.a0_2(colors, currentTypography, currentShapes, content, changedc, 1)
}

fun mp.g_2.itemCount(): Int {
    return this.a().size
}
