package featuremodule

/** The audio SDK modules' name for amaliacore.AmaliaModule (what the installer handles). */
typealias FeatureModule = amaliacore.AmaliaModule
