package app.di;

import ag.r0_2;
import ag.s0_2;

import ih.z1_2;

import app.consent.ConsentKt;
import onboarding.OnboardingKt;
import app.upsell.UpsellKt;

import perf.config.PerfComponentFactory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

import content.ContentLoader;
import achievementsui.AchievementsBinder;
import advent.calendar.AdventBinder;
import auth.AuthFlowBinder;
import app.activity.base.BaseActivityBinder;
import app.privovan.qr.QrBinder;
import onboarding.OnboardingBinder;
import app.consent.ConsentBinder;
import app.startup.StartupBinder;
import app.upsell.UpsellBinder;
import app.di.activities.ActivitiesBinder;
import profile.overview.OverviewBinder;
import app.di.differences.DifferencesBinder;
import app.reader.navigation.NavigationBinder;
import app.maze3.MazeBinder;
import app.memory.MemoryBinder;
import app.puzzle4.PuzzleBinder;
import app.args.ArgsBinder;
import presentation.suducku.SuduckuBinder;
import app.wordfinder2.WordfinderBinder;
import app.di.zoekplaat.ZoekplaatCallbacks;
import app.reader3.ReaderBinder;
import app.forceupdate.ForceUpdateBinder;

/**
 * One object implements every listed binder; the four fields below are all the state it holds.
 */
public final class AppComponent implements DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, ContentLoader, AchievementsBinder, AdventBinder, AuthFlowBinder, BaseActivityBinder, QrBinder, OnboardingBinder, ConsentBinder, StartupBinder, UpsellBinder, ActivitiesBinder, OverviewBinder, DifferencesBinder, NavigationBinder, MazeBinder, MemoryBinder, PuzzleBinder, ArgsBinder, SuduckuBinder, WordfinderBinder, ZoekplaatCallbacks, ReaderBinder, ForceUpdateBinder {

    public final AppComponent self = this;

    public final AppComponent2 app;

    public final FeatureComponent parent;

    public final Provider provider;

    /**
     * Arguments are stored as given; a null app or parent is not rejected here.
     */
    public AppComponent(AppComponent2 app, FeatureComponent parent) {
        this.app = app;
        this.parent = parent;
        // The provider is created once, in the constructor, so every use through this instance
        // shares it.
        this.provider = SingleCheck.provider(new PerfComponentFactory(4, app));
    }

    /**
     * Builds a new map on every call: 52 string keys, each mapped to TRUE. The 52 passed at the
     * top equals the number of h() calls below; change both together when keys are added or
     * removed.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        z1_2.l(52, "expectedSize");
        r0_2 builder = new r0_2(52);
        // One shared Boolean.TRUE serves every entry; no key here maps to false.
        Boolean enabled = Boolean.TRUE;
        builder.h("z70.d", enabled);
        builder.h("o50.m", enabled);
        builder.h("v50.k", enabled);
        builder.h("d80.l", enabled);
        builder.h("a60.m", enabled);
        builder.h("x70.e", enabled);
        builder.h("o70.f", enabled);
        builder.h("e60.d", enabled);
        builder.h("f60.f", enabled);
        builder.h("h60.q", enabled);
        builder.h("g60.h", enabled);
        builder.h("w60.k", enabled);
        builder.h("x60.i", enabled);
        builder.h("y60.r", enabled);
        int consentFlags = ConsentKt.flags;
        builder.h("h70.d", enabled);
        builder.h("a80.m", enabled);
        builder.h("t70.i", enabled);
        builder.h("m80.j", enabled);
        builder.h("a70.r", enabled);
        builder.h("c70.o", enabled);
        builder.h("d70.c", enabled);
        builder.h("b80.d", enabled);
        builder.h("p60.h", enabled);
        builder.h("q60.g", enabled);
        builder.h("ba0.e", enabled);
        builder.h("o80.o", enabled);
        builder.h("q70.i", enabled);
        builder.h("s60.b3", enabled);
        builder.h("z50.f", enabled);
        builder.h("q80.m", enabled);
        builder.h("t80.m", enabled);
        int onboardingFlags = OnboardingKt.flags;
        builder.h("g70.i", enabled);
        builder.h("i60.l", enabled);
        builder.h("l70.h", enabled);
        builder.h("m70.e", enabled);
        builder.h("e80.f", enabled);
        builder.h("w70.l", enabled);
        builder.h("h80.h0", enabled);
        builder.h("n70.b1", enabled);
        builder.h("f80.e", enabled);
        builder.h("v80.g", enabled);
        builder.h("w80.l", enabled);
        builder.h("o90.k", enabled);
        builder.h("z90.a", enabled);
        builder.h("s90.k0", enabled);
        builder.h("i70.d", enabled);
        builder.h("a90.v", enabled);
        int upsellFlags = UpsellKt.flags;
        builder.h("j70.d", enabled);
        builder.h("d90.r", enabled);
        builder.h("c80.e", enabled);
        builder.h("i90.r", enabled);
        builder.h("m90.o", enabled);
        s0_2 map = builder.b();
        return LazyClassKeyMap.of(map);
    }

}
