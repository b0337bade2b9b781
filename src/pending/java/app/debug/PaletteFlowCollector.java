/*
 * Flow over an array of source flows whose constructor only stores its inputs. Each collect call
 * hands the array, a FlowMapper, a settings builder wrapping the shared transform, the caller's
 * collector and the continuation to js.b_2.a.
 */
package app.debug;

import app.norsalor.FlowMapper;

import kotlin.Unit;

public final class PaletteFlowCollector implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.Flow[] flows;
    public final LayoutNodeFactory transform;

    public PaletteFlowCollector(kotlinx.coroutines.flow.Flow[] flows, LayoutNodeFactory layoutNodeFactory, int i) {
        this.kind = i;
        this.flows = flows;
        this.transform = layoutNodeFactory;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // Kind 0 pairs FlowMapper 6 with SettingsSectionsBuilder variant 0, kind 1 pairs
        // FlowMapper 7 with GeneralSettingsBuilder, and any other kind pairs FlowMapper 9 with
        // SettingsSectionsBuilder variant 1.
        switch (this.kind) {
            case 0:
                Object settingsSections = js.b_2.a(new FlowMapper(this.flows, 6), new SettingsSectionsBuilder(null, this.transform, 0), collector, continuation, this.flows);
                // The suspension marker is passed up so the caller suspends as well; any other
                // result means collection finished and becomes Unit.
                return settingsSections != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : settingsSections;
            case 1:
                Object generalSettings = js.b_2.a(new FlowMapper(this.flows, 7), new GeneralSettingsBuilder(null, this.transform), collector, continuation, this.flows);
                return generalSettings != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : generalSettings;
            default:
                Object detailedSettings = js.b_2.a(new FlowMapper(this.flows, 9), new SettingsSectionsBuilder(null, this.transform, 1), collector, continuation, this.flows);
                return detailedSettings != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : detailedSettings;
        }
    }
}
