/*
 * Shows a Style as a PlaceholderImage using the style's value and label, a painter from
 * R.drawable.ic_game_correct and a modifier built from scope. Kind 0 and every other kind run the
 * same steps. invoke expects the Composer first and an Integer of change bits second, and returns
 * Unit.
 */
package app.profile.ui;

import app.image.PlaceholderImageKt;

import kotlin.jvm.functions.Function2;

import com.google.android.gms.internal.measurement.j5_2;

import app.ui.compose.t_2;

import ih.z1_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import model.Style;

import nl.garnolin.donaldduck.style.R;

import app.database3.s_2;

import androidx.compose.ui.Modifier;

public final class ComicHandler implements Function2 {
    public final int kind;
    public final Style style;
    public final t_2 scope;

    public ComicHandler(Style style, t_2 scope, int kind) {
        this.kind = kind;
        this.style = style;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                // composer.N gets bit 0 of changed and whether changed & 3 differs from 2. The
                // second test is false only when bit 1 is set and bit 0 clear, so changed 2 gives
                // false and 3 gives true. When composer.N returns false, the group is skipped.
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    Style style = this.style;
                    Object value = style.value;
                    // scope.b() is read on every pass that reaches here, so the modifier follows
                    // its current result.
                    Modifier imageModifier = s_2.i(z1_2.g(0, this.scope.b()), p0.e_2.a);
                    String label = style.label;
                    h2.c_2 placeholder = j5_2.s(R.drawable.ic_game_correct, 0, composer);
                    v1.h_2 alignment = v1.c_2.M;
                    PlaceholderImageKt.PlaceholderImage(value, imageModifier, label, false, s2.j_2.f, null, null, alignment, placeholder, composer, 12607488, 1896);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    Style style2 = this.style;
                    Object value2 = style2.value;
                    Modifier imageModifier2 = s_2.i(z1_2.g(0, this.scope.b()), p0.e_2.a);
                    String label2 = style2.label;
                    h2.c_2 placeholder2 = j5_2.s(R.drawable.ic_game_correct, 0, composer);
                    v1.h_2 alignment2 = v1.c_2.M;
                    PlaceholderImageKt.PlaceholderImage(value2, imageModifier2, label2, false, s2.j_2.f, null, null, alignment2, placeholder2, composer, 12607488, 1896);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
