package common

import app.theme4.ShimmerViewHolder

/** The profile overview grid's name of the shimmer cell's holder. */
typealias SkeletonViewHolder = ShimmerViewHolder
