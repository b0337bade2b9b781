/*
 * Holds annotated text together with its offset mapping.
 */
package textinput

import text.AnnotatedText

data class TransformedText(
    val text: AnnotatedText,
    val offsetMapping: OffsetMapping,
)
