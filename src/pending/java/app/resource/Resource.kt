/*
 * Pairs a resource id with a weight and a style. The one-argument constructor sets both to Normal.
 */
package app.resource

data class Resource(
    val resId: Int,
    val weight: ResourceWeight,
    val style: ItemActionLambda
) {
    constructor(resId: Int) : this(
        resId,
        weight = ResourceWeight.Normal,
        style = ItemActionLambda.Normal
    )
}
