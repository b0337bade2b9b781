package app.ui

import data.Resource
import profile.Profile

/** What a profile thumbnail (app.profile4.Thumbnail) shows: its profile, or Loading for a placeholder. */
typealias ThumbnailContent = Resource<Profile>
