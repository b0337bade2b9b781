package app.puzzle3

/**
 * The shape of a carousel's items, which also picks their layout. CarouselAdapter's view types 0, 1
 * and 2 are the rectangle, round and square items (its shapes' ordinals), and its switch map puts
 * RECTANGLE at ordinal 0. The homepage rows read it as CarouselViewType too, and the switch map as
 * AspectRatio.
 */
enum class CarouselShape {
    RECTANGLE,
    ROUND,
    SQUARE,
}
