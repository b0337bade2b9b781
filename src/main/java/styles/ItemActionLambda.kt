package styles

/**
 * An int setting that a toast takes: a Toast duration or a dimension resource id, in [value].
 */
class ItemActionLambda(val value: Int)
