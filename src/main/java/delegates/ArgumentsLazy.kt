package delegates

/** The navigation arguments read lazily from a bundle: androidx's NavArgsLazy (same constructor). */
typealias ArgumentsLazy<Args> = androidx.navigation.NavArgsLazy<Args>
