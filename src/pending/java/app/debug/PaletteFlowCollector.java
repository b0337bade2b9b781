package app.debug;

import app.norsalor.FlowMapper;

import lo.b0_2;

/**
 * Combines flows into one through transform. kind picks the mapper and builder pair: 0, 1, or any
 * other value.
 */
public final class PaletteFlowCollector implements is.h_2 {
    public final int kind;
    public final is.h_2[] flows;
    public final LayoutNodeFactory transform;

    public PaletteFlowCollector(is.h_2[] flows, LayoutNodeFactory layoutNodeFactory, int i) {
        this.kind = i;
        this.flows = flows;
        this.transform = layoutNodeFactory;
    }

    @Override
    public final Object b(is.i_2 collector, qo.c_2 continuation) {
        switch (this.kind) {
            case 0:
                Object settingsSections = js.b_2.a(new FlowMapper(this.flows, 6), new SettingsSectionsBuilder(null, this.transform, 0), collector, continuation, this.flows);
                // A suspension marker is passed straight up so the caller suspends too; any other
                // result means collection finished, and unit is returned.
                return settingsSections != ro.a_2.COROUTINE_SUSPENDED ? b0_2.a : settingsSections;
            case 1:
                Object generalSettings = js.b_2.a(new FlowMapper(this.flows, 7), new GeneralSettingsBuilder(null, this.transform), collector, continuation, this.flows);
                return generalSettings != ro.a_2.COROUTINE_SUSPENDED ? b0_2.a : generalSettings;
            default:
                Object detailedSettings = js.b_2.a(new FlowMapper(this.flows, 9), new SettingsSectionsBuilder(null, this.transform, 1), collector, continuation, this.flows);
                return detailedSettings != ro.a_2.COROUTINE_SUSPENDED ? b0_2.a : detailedSettings;
        }
    }
}
