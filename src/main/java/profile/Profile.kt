package profile

/** The profile that the thumbnails (app.profile4) show: the build's profile. */
typealias Profile = nl.garnolin.donaldduck.domain.profile.overview.Profile
