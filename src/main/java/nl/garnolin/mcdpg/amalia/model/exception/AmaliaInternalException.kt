package nl.garnolin.mcdpg.amalia.model.exception

/**
 * An error inside the SDK that no other exception describes. Always fatal.
 */
class AmaliaInternalException : AmaliaException(
    exceptionName = "AmaliaInternalException",
    errorCode = ERROR_CODE_AMALIA_INTERNAL,
    isFatal = true
)
