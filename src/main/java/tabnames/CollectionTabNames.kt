package tabnames

import app.util2.ColorUtils

/** The name the collection screen calls ColorUtils' companion by (its tabFromName). */
typealias CollectionTabNames = ColorUtils.Companion
