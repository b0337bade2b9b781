package app.upsell

/**
 * Used by TrackerViewModel and UpsellScreen: what the subscription status sheet dispatches to its
 * store, unchanged.
 */
sealed interface UpsellAction

/** The sheet has shown (TrackerViewModel.onStart, the sheet's onShow). */
object BottomSheetOpened : UpsellAction

/**
 * The content's button: a user without a subscription here (signed out) signs in, at the sign-in
 * route [destination] (AuthenticationActivity's "destination").
 */
data class ShowLogin(val destination: String) : UpsellAction
