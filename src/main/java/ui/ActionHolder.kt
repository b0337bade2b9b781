package ui

/**
 * Used by profile.sync.FlowCollectLambda's kind 2, which runs the captured holder's action.
 */
interface ActionHolder {
    val action: () -> Unit
}
