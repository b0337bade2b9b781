package app.profile3

import app.util3.Destination
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * A screen the profile tab opens: ProfileViewModel posts it on destination and ProfileFragment
 * navigates to it. Used by ProfileViewModel's navigate and the fragment's clicks.
 */
sealed class NavigationDestination

/** The appearance settings (theme and background). */
data object AppearanceSettingsDestination : NavigationDestination()

/** The developer menu. */
data object DebugSettingsDestination : NavigationDestination()

/** The privacy statement. */
data object PrivacyStatementDestination : NavigationDestination()

/** The open source licences. */
data object OpenSourceLicencesDestination : NavigationDestination()

/** A collection of the profile (favourites or downloads). */
data class CollectionDestination(val args: CollectionNavArgs) : NavigationDestination()

/** The details of [profile] (a new profile when null). */
data class ProfileDetailsDestination(val profile: Profile?, val allowedToDelete: Boolean) : NavigationDestination()

/** The details of the comic [comicId]. */
data class ComicDetailsDestination(val comicId: String) : NavigationDestination()

/** The details of the edition [editionId]. */
data class EditionDetailsDestination(val editionId: String) : NavigationDestination()

/** The targets a NavigationItem names (menu rows and collection titles). */
data object AppearanceSettingsTarget : Destination

data object DeveloperSettingsDestination : Destination

/** The developer menu's row under the name the view model's navigate gives it. */
typealias DebugSettingsTarget = DeveloperSettingsDestination

/** The settings, the QR code and the club's benefits: MenuDirections' menu rows. */
data object SettingsDestination : Destination

data object QrCodeDestination : Destination

data object PrivoVanBenefitsDestination : Destination

data object PrivacyStatementTarget : Destination

data object OpenSourceLicencesTarget : Destination

data object FavouritesTarget : Destination

data object DownloadsTarget : Destination
