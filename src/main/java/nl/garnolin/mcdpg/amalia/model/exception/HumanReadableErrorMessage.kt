/*
 * Pairs an AmaliaException with an optional error code and display texts, each null by default.
 */
package nl.garnolin.mcdpg.amalia.model.exception

data class HumanReadableErrorMessage(
    val cause: AmaliaException,
    val errorCode: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null
) {
}
