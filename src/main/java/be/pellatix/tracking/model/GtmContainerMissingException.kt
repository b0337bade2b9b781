/*
 * Illegal-state error whose message is fixed, whatever container was configured.
 */
package be.pellatix.tracking.model

class GtmContainerMissingException: IllegalStateException() {
    override val message: String
        get() = "GTM container file null (defined in config) does not exist in assets/containers"
}
