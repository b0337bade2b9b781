/*
 * An IllegalArgumentException carrying only a message; unlike AmaliaException it has no error
 * code.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaIllegalArgumentException(message: String) : IllegalArgumentException(message) {
}
