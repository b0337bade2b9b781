package featuremodule

/** The audio SDK modules' name for the build's amaliacore.AmaliaModule (what the installer handles). */
typealias FeatureModule = amaliacore.AmaliaModule
