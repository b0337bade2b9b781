/*
 * Turns a map of consent choices into a TrackingConsent, hands it to the InitConfigHandler
 * singleton when one exists, and builds a string map of all nine consent flags. Only the
 * analytics, functional, marketing and personalisation keys are read; every other flag is false.
 */
package app.tracking;

import android.content.Context;

import be.pellatix.tracking.base.model.TrackingConsent;
import be.pellatix.tracking.config.InitConfigHandler;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import tracking3.TrackingEventListener;

public final class ConsentMapper {
    public final Context context;
    public final TrackingEventListener config;

    public ConsentMapper(TrackingEventListener config, Context context) {
        this.config = config;
        this.context = context;
    }

    public final void applyConsent(Map map) {
        Boolean bool;
        Boolean bool2;
        Boolean bool3;
        Boolean bool4;
        // A missing key or a null value counts as false, and a value that is not a Boolean makes
        // the cast throw ClassCastException. The map values go to constructor positions 3, 5, 6
        // and 8.
        TrackingConsent consent = new TrackingConsent(false, false,
                (bool = (Boolean) map.get("analytics")) != null ? bool.booleanValue() : false, false,
                (bool2 = (Boolean) map.get("functional")) != null ? bool2.booleanValue() : false,
                (bool3 = (Boolean) map.get("marketing")) != null ? bool3.booleanValue() : false, false,
                (bool4 = (Boolean) map.get("personalisation")) != null ? bool4.booleanValue() : false, false);
        InitConfigHandler invoke = InitConfigHandler.Companion.getINSTANCE();
        // When there is no instance, the consent is not given to the handler and the method goes
        // on without error.
        if (invoke != null) {
            invoke.setConsent(consent);
        }
        // Each flag is read back through its getter and written as "true" or "false".
        MapsKt.mapOf(
                new Pair("contentRecommendation", String.valueOf(consent.getContentRecommendation())),
                new Pair("socialMediaCookies", String.valueOf(consent.getSocialMediaCookies())),
                new Pair("analytics", String.valueOf(consent.getAnalytics())),
                new Pair("deviceLocation", String.valueOf(consent.getDeviceLocation())),
                new Pair("functional", String.valueOf(consent.getFunctional())),
                new Pair("marketing", String.valueOf(consent.getMarketing())),
                new Pair("nonPersonalisedAds", String.valueOf(consent.getNonPersonalisedAds())),
                new Pair("personalisation", String.valueOf(consent.getPersonalisation())),
                new Pair("targetedAdvertising", String.valueOf(consent.getTargetedAdvertising()))
        );
    }
}
