/*
 * Pairs a schema string with its content map, and toString prints both fields.
 */
package tracking4

data class SchemaError(
    val schema: String,
    val content: Map<String, Any>,
) {
    override fun toString(): String = "Error(schema=$schema, content=$content)"
}
