package app.di;

import com.google.common.collect.ImmutableMap;
import app.consent.ConsentKt;
import onboarding.OnboardingKt;
import app.upsell.UpsellKt;

/**
 * AppComponent.getViewModelKeys()'s keys of the view models that wait outside the build (their
 * classes and the ViewModel component's kinds that build them are not in it), moved here
 * unchanged. Each key goes back into getViewModelKeys() (and the expected size there grows by one)
 * when its view model comes in with its DataModule/ServiceFactory kind.
 */
final class AppComponentWaiting {

    static void putWaitingKeys(ImmutableMap.Builder<String, Boolean> builder, Boolean enabled) {
        // From AppComponent.getViewModelKeys(): the 52 keys whose view models wait.
        builder.put("z70.d", enabled);
        builder.put("o50.m", enabled);
        builder.put("v50.k", enabled);
        builder.put("d80.l", enabled);
        builder.put("a60.m", enabled);
        builder.put("x70.e", enabled);
        builder.put("o70.f", enabled);
        builder.put("e60.d", enabled);
        builder.put("f60.f", enabled);
        builder.put("h60.q", enabled);
        builder.put("g60.h", enabled);
        builder.put("w60.k", enabled);
        builder.put("x60.i", enabled);
        builder.put("y60.r", enabled);
        builder.put("h70.d", enabled);
        builder.put("a80.m", enabled);
        builder.put("t70.i", enabled);
        builder.put("m80.j", enabled);
        builder.put("a70.r", enabled);
        builder.put("c70.o", enabled);
        builder.put("d70.c", enabled);
        builder.put("b80.d", enabled);
        builder.put("p60.h", enabled);
        builder.put("q60.g", enabled);
        builder.put("ba0.e", enabled);
        builder.put("o80.o", enabled);
        builder.put("q70.i", enabled);
        builder.put("s60.b3", enabled);
        builder.put("z50.f", enabled);
        builder.put("q80.m", enabled);
        builder.put("t80.m", enabled);
        builder.put("g70.i", enabled);
        builder.put("i60.l", enabled);
        builder.put("l70.h", enabled);
        builder.put("m70.e", enabled);
        builder.put("e80.f", enabled);
        builder.put("w70.l", enabled);
        builder.put("h80.h0", enabled);
        builder.put("n70.b1", enabled);
        builder.put("f80.e", enabled);
        builder.put("v80.g", enabled);
        builder.put("w80.l", enabled);
        builder.put("o90.k", enabled);
        builder.put("z90.a", enabled);
        builder.put("s90.k0", enabled);
        builder.put("i70.d", enabled);
        builder.put("a90.v", enabled);
        builder.put("j70.d", enabled);
        builder.put("d90.r", enabled);
        builder.put("c80.e", enabled);
        builder.put("i90.r", enabled);
        builder.put("m90.o", enabled);
    }

    static void readWaitingFlags() {
        // From AppComponent.getViewModelKeys(), between its keys (after "y60.r", "t80.m" and
        // "a90.v"): reads of the consent, onboarding and upsell screens' flags, whose classes
        // (ConsentKt, OnboardingKt, UpsellKt) are held nowhere.
        int consentFlags = ConsentKt.flags;
        int onboardingFlags = OnboardingKt.flags;
        int upsellFlags = UpsellKt.flags;
    }
}
