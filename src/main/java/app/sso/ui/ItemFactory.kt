/*
 * Function object whose invoke returns new SsoColors for variant 0 and Unit for any other variant.
 */
package app.sso.ui

class ItemFactory(private val variant: Int) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            0 -> SsoColors(DividerColor, AccentColor)
            else -> Unit
        }
    }

    companion object {
        @JvmField val DefaultColors = ItemFactory(0)
        @JvmField val NoOp = ItemFactory(1)
    }
}
