package nl.garnolin.donaldduck.presentation.profile.debug.main.dtos

/** The debug menu's routes to other screens (DebugFragment). */
enum class DebugRoutes { HeaderConfiguration }
