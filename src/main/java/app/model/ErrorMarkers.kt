package app.model

/*
 * Used by amalia.auth.gate.AuthGateFlow: the markers of the audio SDK's error messages.
 */

/** The audio could not be loaded for lack of a network. */
object AudioNetworkMarker : Marker

/** Any other failure. */
object GenericMarker : Marker
