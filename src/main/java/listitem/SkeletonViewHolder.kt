package listitem

import app.theme4.ShimmerViewHolder

/** The collection list's name of the shimmer row's holder. */
typealias SkeletonViewHolder = ShimmerViewHolder
