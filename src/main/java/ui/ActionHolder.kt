package ui

/**
 * Held nowhere in the first commit; written from its one caller, profile.sync.FlowCollectLambda's
 * kind 2, which runs the captured holder's action.
 */
interface ActionHolder {
    val action: () -> Unit
}
