/*
 * Wraps an image composable and fills in a default for each parameter the caller omitted, then
 * forwards all values and repacked change bits to ya.j_2.b. Each parameter has a slot in the
 * changed mask; bits in defaults mark omitted parameters. While isPlaceholder is true, the model
 * is replaced by null and a defaulted color filter becomes the placeholder color. Afterwards a
 * restart lambda is stored so the same call can run again with the resolved values.
 */
package app.image;

import c2.x_2;

import com.google.android.gms.internal.measurement.j5_2;

import androidx.compose.runtime.Composer;
import app.state.v1_2;

import kotlin.Unit;

import nl.garnolin.donaldduck.compose.placeholder.PlaceholderKt;

import nl.garnolin.donaldduck.style.R;

import androidx.compose.ui.Modifier;

public abstract class PlaceholderImageKt {
    public static final void PlaceholderImage(Object model, Modifier modifier, String contentDescription, boolean isPlaceholder,
            s2.k contentScale, h2.c_2 placeholder, x_2 colorFilter, v1.d_2 alignment, h2.c_2 fallback, Composer composer,
            int changed, int defaults) {
        // This group is opened with a fixed key; endRestartGroup below closes it on both branches.
        composer.startRestartGroup(-1902902051);
        // Compose change-tracking bits for each parameter
        int dirty;
        // If the caller left a slot at zero, it is filled here from a composer query with the
        // higher or lower value (4 or 2 here); otherwise the caller's bits stay as they are.
        if ((changed & 6) == 0) {
            dirty = (composer.h(model) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        // Bit 4 of defaults means contentDescription was omitted: its slot is filled with 0x180
        // without a query, and the null default is applied later.
        int defaultDescription = defaults & 4;
        String description = contentDescription;
        if (defaultDescription != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.f(contentDescription) ? 256 : 128;
        }
        // Bit 8 of defaults marks isPlaceholder as omitted; in that case it becomes false in the
        // defaults pass.
        int defaultPlaceholderFlag = defaults & 8;
        if (defaultPlaceholderFlag != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(isPlaceholder) ? 2048 : 1024;
        }
        // Bit 0x10 of defaults marks contentScale as omitted; in that case it becomes s2.j_2.f in
        // the defaults pass.
        int defaultScale = defaults & 0x10;
        s2.k scale = contentScale;
        if (defaultScale != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.f(contentScale) ? 16384 : 8192;
        }
        h2.c_2 placeholderPainter = placeholder;
        // For placeholder and colorFilter, the default bit only forces the lower value, 65536 or
        // 524288, and skips the query.
        if ((0x30000 & changed) == 0) {
            dirty |= (defaults & 0x20) == 0 && composer.h(placeholder) ? 131072 : 65536;
        }
        x_2 filter = colorFilter;
        if ((0x180000 & changed) == 0) {
            dirty |= (defaults & 0x40) == 0 && composer.f(colorFilter) ? 1048576 : 524288;
        }
        // Bit 0x80 of defaults marks alignment as omitted; in that case it becomes v1.c_2.I.
        int defaultAlignment = defaults & 0x80;
        v1.d_2 align = alignment;
        if (defaultAlignment != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.f(alignment) ? 8388608 : 4194304;
        }
        int dirtyAll = dirty | 0x36000000;
        // The fallback slot sits in a second mask that starts at 6 and gains 32 or 16 the same way
        // the other slots do.
        int dirtyFallback = 6 | ((defaults & 0x800) == 0 && composer.h(fallback) ? 32 : 16);
        int fallbackFlags = 6;
        h2.c_2 fallbackPainter;
        // The skip pattern holds only when bit 0 is clear and every slot recorded its lower value
        // (2, 16, 128, 1024 and so on), which makes the masked value equal 306783378, and the
        // fallback mask masked with 0x13 equals 18; the result of that comparison is passed to
        // composer.N.
        if (composer.N(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirtyFallback & 0x13) != 18)) {
            composer.startDefaults();
            // Bit 1 of changed comes from the restart lambda; while defaults are still valid, the
            // values it captured are reused and only the slots of defaulted painter and filter are
            // cleared.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 0x20) != 0) {
                    dirtyAll &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    dirtyAll &= ~0x380000;
                }
                if ((defaults & 0x800) != 0) {
                    fallbackPainter = fallback;
                } else {
                    fallbackPainter = fallback;
                    fallbackFlags = dirtyFallback;
                }
            } else {
                // On first composition or when defaults are invalid, each omitted parameter gets
                // its default here, in this order.
                if (defaultDescription != 0) {
                    description = null;
                }
                if (defaultPlaceholderFlag != 0) {
                    isPlaceholder = false;
                }
                if (defaultScale != 0) {
                    scale = s2.j_2.f;
                }
                if ((defaults & 0x20) != 0) {
                    // The defaulted placeholder becomes the placeholder brush, and its slot is
                    // cleared because the value no longer comes from the caller.
                    h2.b_2 brush = PlaceholderKt.placeholderBrush(0L, composer, 1);
                    dirtyAll &= ~0x70000;
                    placeholderPainter = brush;
                }
                if ((defaults & 0x40) != 0) {
                    c2.p_2 placeholderColor = PlaceholderKt.placeholderColor(composer);
                    dirtyAll &= ~0x380000;
                    // This depends on isPlaceholder having already been resolved above: the filter
                    // is the placeholder color only while it is true, and null otherwise.
                    filter = !isPlaceholder ? null : placeholderColor;
                }
                if (defaultAlignment != 0) {
                    align = v1.c_2.I;
                }
                if ((defaults & 0x800) != 0) {
                    // The defaulted fallback is built from the thumbnail_fallback_image drawable
                    // resource.
                    fallbackPainter = j5_2.s(R.drawable.thumbnail_fallback_image, 0, composer);
                } else {
                    fallbackPainter = fallback;
                    fallbackFlags = dirtyFallback;
                }
            }
            composer.endDefaults();
            // Each slot is moved to the callee's argument position; for example, description's
            // 0x180 shifted right by 3 becomes 0x30.
            int shifted = dirtyAll >> 6;
            // While isPlaceholder is true, the callee receives null in place of the model.
            ya.j_2.b(!isPlaceholder ? model : null, description, modifier, placeholderPainter, fallbackPainter, align, scale,
                    filter, composer,
                    dirtyAll << 6 & 0x70000000 | (dirtyAll >> 3 & 0x70 | dirtyAll << 3 & 0x380 | shifted & 0x1c00
                    | fallbackFlags << 9 & 0xe000 | 0x380000 & shifted | shifted & 0x1c00000 | 0x6000000),
                    dirtyAll >> 12 & 0x38e, 26656);
        } else {
            // When skipped, the arguments stay as passed and no defaults are resolved.
            composer.skipToGroupEnd();
            fallbackPainter = fallback;
        }
        // A non-null scope means the group can be restarted, so a lambda that replays the call is
        // stored on it.
        v1_2 scope = composer.endRestartGroup();
        if (scope != null) {
            // Copies are made into finals so the lambda captures the values after defaults were
            // applied.
            final String finalDescription = description;
            final boolean finalIsPlaceholder = isPlaceholder;
            final s2.k finalScale = scale;
            final h2.c_2 finalPlaceholder = placeholderPainter;
            final x_2 finalFilter = filter;
            final v1.d_2 finalAlign = align;
            final h2.c_2 finalFallback = fallbackPainter;
            // Re-run with the same arguments when recomposition is requested
            scope.d = (restartComposer, restartChanged) -> {
                // OR-ing 1 into changed sends the restarted call down the reuse branch above,
                // while defaults is passed unchanged.
                PlaceholderImage(model, modifier, finalDescription, finalIsPlaceholder, finalScale, finalPlaceholder,
                        finalFilter, finalAlign, finalFallback, (Composer) restartComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            };
        }
    }
}
