package tracking4

/**
 * Abstraction on error payload that is put in Snowplow message to indicate that something went wrong.
 */
internal class ErrorPayload(val errorSchema: String) {

    /**
     * Collects multiple errors into a single payload.
     */
    fun collectErrors(errors: List<SchemaError>) : Map<String, Any> {
        // Only each error's content is kept; per-error schema names are not included.
        return mapOf("errors" to errors.map(SchemaError::content))
    }

    companion object
}
