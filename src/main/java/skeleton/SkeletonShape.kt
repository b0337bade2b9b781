package skeleton

/** Held nowhere in the first commit; written from its caller: the shape of a loading placeholder. */
enum class SkeletonShape { CIRCLE, RECTANGLE }
