/*
 * A composable content block that, when the Composer lets it run, provides the stored density as
 * the LocalDensity value. Inside that scope it renders an ItemActionLambda built from the stored
 * color, enabled flag, modifier and size provider. Otherwise it skips its group.
 */
package app.coroutines2;

import app.compose.internal.ComposeHelpersKt;
import app.density.DensityScope;
import app.density.LocalDensity;
import app.modifier.ComposeModifierChain;
import app.state.Composables2;
import androidx.compose.runtime.Composer;
import app.state.ProvidedValue;
import kotlin.jvm.functions.Function2;
import app.util.UnitValue;

public final class PopupContentLambda implements Function2 {
    public final DensityScope density;
    public final long color;
    public final boolean enabled;
    public final ComposeModifierChain modifier;
    public final SizeProvider sizeProvider;

    public PopupContentLambda(DensityScope density, long j, boolean z, ComposeModifierChain modifier, SizeProvider sizeProvider) {
        this.density = density;
        this.color = j;
        this.enabled = z;
        this.modifier = modifier;
        this.sizeProvider = sizeProvider;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer r_ = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Bit 0 of the changed Integer goes in as the first argument, and the second argument is
        // false only when the low two bits are exactly 2; flags 6 give false, flags 7 give true.
        if (r_.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
            ProvidedValue providedValue = LocalDensity.current.provides(this.density);
            // A new ItemActionLambda is built on each run and given to rememberComposableBlock
            // with a fixed key, and provide then places it inside the density scope.
            Composables2.provide(providedValue, ComposeHelpersKt.rememberComposableBlock(1260045569, new ItemActionLambda(this.color, this.enabled, this.modifier, this.sizeProvider), r_), r_, 56);
        } else {
            // When execution is declined, the rest of this group is skipped rather than emitted
            // again.
            r_.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
