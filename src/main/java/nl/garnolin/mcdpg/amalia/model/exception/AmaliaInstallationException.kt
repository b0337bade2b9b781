/*
 * An IllegalStateException carrying only a message; unlike AmaliaException it has no error code.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaInstallationException(message: String) : IllegalStateException(message) {
}
