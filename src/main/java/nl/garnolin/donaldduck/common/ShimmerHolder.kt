package nl.garnolin.donaldduck.common

import app.theme4.ShimmerViewHolder

/** The carousel's name of the shimmer item's holder. */
typealias ShimmerHolder = ShimmerViewHolder
