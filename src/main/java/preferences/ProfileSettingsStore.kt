package preferences

import app.storage.ProfilePreferencesStore

/** The component's name of the per-profile store it builds (DeveloperLambda). */
typealias ProfileSettingsStore = ProfilePreferencesStore
