/*
 * Holds a profile's customization: background, image URL, name, theme and colour strings for the
 * required profileId, with internalId defaulting to 0.
 */
package app.customization

data class CustomizationEntity(
    val internalId: Int = 0,
    val backgroundId: String? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val dominantColor: String? = null,
    val primaryAccents: String? = null,
    val secondaryAccents: String? = null,
    val tertiaryAccents: String? = null,
    val primaryNeutrals: String? = null,
    val secondaryNeutrals: String? = null,
    val theme: String? = null,
    val profileId: String
)
