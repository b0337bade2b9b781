package app.modules

/** The audio SDK modules' name for amaliacore.AmaliaModule (what the installer handles). */
typealias InstallableModule = amaliacore.AmaliaModule
