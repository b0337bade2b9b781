/*
 * An IllegalStateException carrying only a message, with no error code or fatal flag.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaIllegalStateException(message: String) : IllegalStateException(message) {
}
