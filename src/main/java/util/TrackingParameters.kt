package util

/**
 * The String under [key], or [default] when there is none (or it isn't a String); with
 * [blankAsMissing], a blank value counts as missing too.
 */
fun Map<String, Any>.takeStringOrDefault(key: String, default: String, blankAsMissing: Boolean): String {
    val value = this[key] as? String ?: return default
    return if (blankAsMissing && value.isBlank()) default else value
}

/** The String under [key] in [parameters], or [default] when there is none. */
fun getStringOrDefault(key: String, parameters: Map<String, Any>, default: String?): String? =
    parameters[key] as? String ?: default
