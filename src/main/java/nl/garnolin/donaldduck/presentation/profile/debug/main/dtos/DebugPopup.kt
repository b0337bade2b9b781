package nl.garnolin.donaldduck.presentation.profile.debug.main.dtos

/** Held nowhere in the first commit; written from DebugFragment: the debug menu's short messages. */
enum class DebugPopup { RetrieveSuccess, RetrieveFailure }
