package app.coroutine2

import ip.y_2

/** Returns a value from a captured list: the third item as an Int, or a value read from the first item. */
class ListElementProvider(
    val index: Int,
    val items: List<Any?>,
) : () -> Any? {
    /**
     * Index 0 needs an Int at items[2]; every other index needs a y_2 at items[0].
     */
    override fun invoke(): Any? = when (index) {
        0 -> items[2] as Int
        1 -> (items[0] as y_2).h()
        else -> (items[0] as y_2).h()
    }
}
