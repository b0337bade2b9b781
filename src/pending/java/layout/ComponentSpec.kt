/*
 * Base for components that cover a range given by start and length; subclasses render with a
 * painter, paint, pressed colour and insets, and return values by index.
 */
package layout

import interaction.PressedColor
import render.ComponentLayout
import render.PaintHandle
import render.PainterFactory
import span.SpanInfo

abstract class ComponentSpec(
    val start: Int,
    val length: Int,
    var mode: Int,
    marker: Byte,
) {
    /**
     * Defaults mode to 0, so toString prints the simple class name.
     */
    constructor(start: Int = 0, length: Int = 0) : this(start, length, 0, 0)

    abstract fun render(
        basis: ComponentBasis,
        painterFactory: PainterFactory,
        paint: PaintHandle,
        pressedColor: PressedColor,
        insets: ComponentInsets,
    )

    abstract fun getValueAt(index: Int): Any

    /**
     * Returns null unless a subclass overrides it.
     */
    open fun createLayout(
        basis: ComponentBasis,
    ): ComponentLayout? = null

    // Mode 0 prints the simple class name, any other mode the default representation.
    override fun toString(): String =
        when (mode) {
            0 -> this::class.simpleName ?: ""
            else -> super.toString()
        }

    companion object {
        /**
         * The span begins right after the spec: for start 3 and length 4 it begins at 7.
         */
        @JvmStatic
        fun createAfterSpan(
            spec: ComponentSpec,
        ): SpanInfo = SpanInfo(spec.start + spec.length, 1, 1, 0)

        /**
         * Same shape as createAfterSpan, but at offset 0.
         */
        @JvmStatic
        fun createInitial(): SpanInfo = SpanInfo(0, 1, 1, 0)
    }
}
