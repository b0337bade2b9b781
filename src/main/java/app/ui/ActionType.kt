package app.ui

/**
 * The state of a giveaway card's claim: unclaimed, being claimed (app.feed.model UnclaimedState,
 * ClaimingState) or the claim's outcome (app.feed.model.ClaimStatus: won or lost), which names
 * itself through [getOutcome]; a state that is no outcome names none.
 */
abstract class ActionType {
    open fun getOutcome(): String? = null
}
