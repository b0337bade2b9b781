package skeleton

/** The shape of a loading placeholder. */
enum class SkeletonShape { CIRCLE, RECTANGLE }
