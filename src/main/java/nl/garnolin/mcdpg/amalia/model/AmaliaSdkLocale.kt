package nl.garnolin.mcdpg.amalia.model

/**
 * The languages currently supported by the SDK. Enum.
 *
 * @property language the language of the enum. The ISO 639-1 standard code representing the language.
 */
enum class AmaliaSdkLocale(
    val language: String,
) {
    NL("nl"),

    FR("fr");

    companion object {
        /**
         * Copied once so every lookup reuses one array; matching is exact, so "NL" or "de" gives
         * null.
         */
        private val values = entries.toTypedArray()

        /**
         * A static helper function.
         * @param language is the value used to check the [AmaliaSdkLocale].
         * @return the corresponding locale, based on the input.
         */
        fun fromLanguage(language: String): AmaliaSdkLocale? = values.find { it.language == language }
    }
}
