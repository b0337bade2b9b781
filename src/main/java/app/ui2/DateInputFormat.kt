/*
 * Pairs a date pattern with its delimiter and keeps a copy of the pattern without delimiters;
 * equality, hashing and toString use only the two constructor values.
 */
package app.ui2

class DateInputFormat(
    val patternWithDelimiters: String,
    val delimiter: Char
) {
    // The pattern with the delimiters stripped, e.g. "MM-dd-yyyy" -> "MMddyyyy"
    val stripped: String = patternWithDelimiters.replace(delimiter.toString(), "")

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DateInputFormat) {
            return false
        }
        if (patternWithDelimiters != other.patternWithDelimiters) {
            return false
        }
        return delimiter == other.delimiter
    }

    override fun hashCode(): Int {
        // Adds the delimiter's char code to 31 times the pattern hash, so the same pattern with
        // '-' (45) or '/' (47) hashes 2 apart.
        return patternWithDelimiters.hashCode() * 31 + delimiter.code
    }

    override fun toString(): String {
        return "DateInputFormat(patternWithDelimiters=$patternWithDelimiters, delimiter=$delimiter)"
    }
}
