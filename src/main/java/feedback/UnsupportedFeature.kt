package feedback

/** A toast's event: the feature a tile names is not offered by this app. */
data object UnsupportedFeature
