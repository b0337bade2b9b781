package app.modules

/** The audio SDK modules' name for the build's amaliacore.AmaliaModule (what the installer handles). */
typealias InstallableModule = amaliacore.AmaliaModule
