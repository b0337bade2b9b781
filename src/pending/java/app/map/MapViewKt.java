/*
 * Compose function that folds the caller's flags into dirty and dirty1, two masks with three bits
 * per parameter, and skips all work when nothing needs redoing. Otherwise it resolves defaulted
 * parameters and builds a j_2 from an f_2 holding value and the current Context. It then hands
 * that j_2, label, modifier, colors, keyboardOptions and a ScreenContentLambda block to ya.j_2.c
 * with remapped bits. Every run ends by storing a MapViewLambda so the call can be replayed.
 */
package app.map;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.crypto.tink.shaded.protobuf.o1_2;

import androidx.compose.runtime.Composer;
import app.state.v1_2;
import app.state.x2;

import app.media.f_2;
import app.media.j_2;

import app.size.i_2;

import app.compose3.k;

import functional.h_2;
import androidx.compose.ui.Modifier;

import xa.l_2;
import xa.v_2;

import app.image.subcompose.q_2;

import app.ui.screens.ScreenContentLambda;

public abstract class MapViewKt {
    public static final void MapView(Object value, Modifier visualTransformation, String label, Integer maxLines, k keyboardOptions, h2.c_2 textStyle, v1.d_2 colors, kotlin.jvm.functions.Function1 leadingIcon, kotlin.jvm.functions.Function1 trailingIcon, Float width, h2.c_2 placeholder, Composer composer, int changedFlags, int changedFlags2, int defaults) {
        composer.startRestartGroup(1693622620);
        // Each parameter owns a three-bit slot that holds 4 when the composer call returns true
        // and 2 when it returns false; value's slot 0 is ORed on without checking what
        // changedFlags already holds there.
        int flags = (composer.h(value) ? 4 : 2) | changedFlags;
        if ((changedFlags & 0x30) == 0) {
            flags |= composer.f(visualTransformation) ? 32 : 16;
        }
        int labelDefaulted = defaults & 4;
        int labelFlags;
        String labelValue;
        // A defaulted label skips the composer and gets 0x180, both bits of its slot; because that
        // includes the 2 bit, it counts as unchanged in the skip test.
        if (labelDefaulted != 0) {
            labelFlags = flags | 0x180;
            labelValue = label;
        } else {
            labelValue = label;
            labelFlags = flags | (composer.f(label) ? 256 : 128);
        }
        int maxLinesDefaulted = defaults & 8;
        Integer maxLinesValue;
        if (maxLinesDefaulted != 0) {
            labelFlags |= 0xc00;
            maxLinesValue = maxLines;
        } else if ((changedFlags & 0xc00) == 0) {
            maxLinesValue = maxLines;
            labelFlags |= composer.f(maxLines) ? 2048 : 1024;
        } else {
            maxLinesValue = maxLines;
        }
        int styleFlags = ((changedFlags & 0x6000) == 0 ? labelFlags | (composer.f(keyboardOptions) ? 16384 : 8192) : labelFlags) | (composer.h(textStyle) ? 131072 : 65536);
        int staticFlags = styleFlags | 0xd80000;
        int leadingDefaulted = defaults & 0x100;
        int leadingFlags;
        if (leadingDefaulted != 0) {
            leadingFlags = styleFlags | 0x6d80000;
        } else {
            leadingFlags = staticFlags | (composer.h(leadingIcon) ? 67108864 : 33554432);
        }
        int trailingDefaulted = defaults & 0x200;
        int dirty;
        kotlin.jvm.functions.Function1 trailingValue;
        if (trailingDefaulted != 0) {
            dirty = leadingFlags | 0x30000000;
            trailingValue = trailingIcon;
        } else {
            trailingValue = trailingIcon;
            dirty = leadingFlags | (composer.h(trailingIcon) ? 536870912 : 268435456);
        }
        int widthDefaulted = defaults & 0x400;
        // dirty1 puts width in slot 0 and placeholder in slot 1: a defaulted width takes 6, a
        // width already set in changedFlags2 keeps that value, and any other width gets 4 or 2;
        // placeholder adds 32 or 16.
        int dirty1 = (widthDefaulted != 0 ? 6 : (changedFlags2 & 6) == 0 ? changedFlags2 | (composer.f(width) ? 4 : 2) : changedFlags2) | (composer.h(placeholder) ? 32 : 16);
        v1.d_2 colorsValue;
        kotlin.jvm.functions.Function1 leadingValue;
        Float widthValue;
        // Both masks keep bit 0 plus the 2 bit of each slot, so the body runs unless every slot
        // holds 2 and bit 0 is clear. Example: all ten dirty slots at 2 with bit 0 off give
        // 306783378, and dirty1 gives 18, so the second argument is false.
        if (composer.N(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            composer.startDefaults();
            // With bit 0 set and defaults still valid, the passed values are reused as given;
            // otherwise each parameter flagged in defaults (label 4, maxLines 8, leadingIcon
            // 0x100, trailingIcon 0x200, width 0x400) becomes null.
            if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                colorsValue = colors;
                leadingValue = leadingIcon;
                widthValue = width;
            } else {
                if (labelDefaulted != 0) {
                    labelValue = null;
                }
                if (maxLinesDefaulted != 0) {
                    maxLinesValue = null;
                }
                h_2 defaultColors = v1.c_2.I;
                leadingValue = leadingDefaulted != 0 ? null : leadingIcon;
                if (trailingDefaulted != 0) {
                    trailingValue = null;
                }
                widthValue = widthDefaulted == 0 ? width : null;
                colorsValue = defaultColors;
            }
            composer.endDefaults();
            x2 localContext = AndroidCompositionLocals_androidKt.b;
            f_2 requestBuilder = new f_2((Context) composer.consume(localContext));
            requestBuilder.c = value;
            // Only a non-null maxLines adds an entry: an i_2 built from that number given twice,
            // stored under nb.k.b.
            if (maxLinesValue != null) {
                i_2 requestSize = o1_2.a(maxLinesValue, maxLinesValue);
                bs.d_2 companionKey = nb.k.a;
                requestBuilder.c().a(nb.k.b, requestSize);
            }
            requestBuilder.f(i_2.c);
            j_2 request = requestBuilder.a();
            r1.c_2 content = r1.d_2.e(-1680196931, new ScreenContentLambda(leadingValue, trailingValue, placeholder, widthValue, textStyle), composer);
            // Remaps dirty into the inner call's slot order: slot 2 moves to slot 1, slot 1 moves
            // to slot 2, slot 4 moves to slot 6, and slot 5 is fixed at 6. Example: label's 256
            // bit shifts right by 3 to 32, and the shifts through asyncFlags bring it back as 32.
            int imageFlags = dirty >> 3 & 0x70 | dirty << 3 & 0x380 | 0x30000 | dirty << 6 & 0x380000;
            l_2 imageLoader = v_2.a((Context) composer.consume(localContext));
            int shiftedFlags = imageFlags << 3;
            int asyncFlags = shiftedFlags & 0x1c00000 | (shiftedFlags & 0x1c00 | imageFlags & 0x7e | 0x180000);
            int asyncFlagsShifted = asyncFlags >> 3;
            ya.j_2.c(new za.b_2(request, (ya.a_2) composer.consume(q_2.a), imageLoader), labelValue, visualTransformation, ya.h_2.Z, colorsValue, keyboardOptions, content, composer,
                    asyncFlags & 0x70 | asyncFlagsShifted & 0x380 | 0x30000 | asyncFlagsShifted & 0x380000, 48);
        } else {
            composer.skipToGroupEnd();
            colorsValue = colors;
            widthValue = width;
            leadingValue = leadingIcon;
        }
        // When the scope is non-null, the stored lambda gets the resolved values together with the
        // caller's original flags and defaults, so a replay applies the same defaults again.
        v1_2 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new MapViewLambda(value, visualTransformation, labelValue, maxLinesValue, keyboardOptions, textStyle, colorsValue, leadingValue, trailingValue, widthValue, placeholder, changedFlags, changedFlags2, defaults);
        }
    }
}
