package profile

/** The profile that the thumbnails (app.profile4) show. */
typealias Profile = nl.garnolin.donaldduck.domain.profile.overview.Profile
