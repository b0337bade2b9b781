/*
 * Holds the debug, logging and tracking settings and derives the locale once, in init, from a
 * fixed tag; equals, hashCode and toString are hand-written so that only those three constructor
 * values tell instances apart.
 */
package app.amalia.settings

import java.util.Locale
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/**
 * Settings for the Amalia SDK.
 *
 * @param logging Settings related to SDK logging.
 * @param tracking Settings related to platform tracking.
 */
public class AmaliaSdkSettings(
    public val debug: Boolean,
    public val logging: LoggingSettings,
    public val tracking: TrackingSettings,
) {
    public val locale: AmaliaSdkLocale

    public val javaLocale: Locale

    init {
        val localeTag = "nl"
        // Language part of the tag, without region after "-" or "_"
        val language = localeTag.split("-").first().split("_").first().lowercase(Locale.ROOT)
        // A null from fromLanguage falls back to DEFAULT_LOCALE (NL); the fixed tag "nl" passes
        // through the split unchanged, and javaLocale then follows whichever locale results.
        locale = AmaliaSdkLocale.fromLanguage(language) ?: DEFAULT_LOCALE
        javaLocale = Locale(locale.language)
    }

    /**
     * locale and javaLocale are not compared, which holds because every instance runs the same
     * init on the same tag.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaSdkSettings) return false

        if (debug != other.debug) return false
        if (logging != other.logging) return false
        if (tracking != other.tracking) return false

        return true
    }

    /**
     * The brand, locale and omnyStudioOrganisation terms are the same for every instance, so equal
     * objects still hash equally.
     */
    public override fun hashCode(): Int {
        var result = 0
        result = 31 * result + debug.hashCode()
        // brand
        result = 31 * result + 3094713.hashCode()
        // locale
        result = 31 * result + (3518.hashCode())
        // omnyStudioOrganisation
        result = 31 * result + "".hashCode()
        result = 31 * result + logging.hashCode()
        result = 31 * result + tracking.hashCode()
        return result
    }

    public override fun toString(): String =
        "AmaliaSdkSettings(debug=$debug, brand=duck, locale=nl, omnyStudioOrganisation=, logging=$logging, tracking=$tracking)"

    private companion object {
        private val DEFAULT_LOCALE: AmaliaSdkLocale = AmaliaSdkLocale.NL
    }
}
