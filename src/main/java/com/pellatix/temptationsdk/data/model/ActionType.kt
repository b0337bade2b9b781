package com.pellatix.temptationsdk.data.model

/**
 * Holds the type of Action for an event.
 */
enum class ActionType {
    /**
     * Constant names are matched verbatim against JSON, so renaming one changes the accepted
     * value.
     */
    register,
    inAppPurchase,
    inAppRecoverSubscription,
    inAppLinkSubscription,
    inAppTermsOfUse,
    inAppPrivacy,
    login,
    logout,
    startSubscription,
    linkSubscription,
    startSubscriptionWithParams,
    dismiss,
    openURL,
    navigate
}
