package nl.garnolin.donaldduck.presentation.profile.debug.main.dtos

/** The debug menu's short messages (DebugFragment). */
enum class DebugPopup { RetrieveSuccess, RetrieveFailure }
