package birthday

import android.content.Context

/** The app context's resources, as the profile repository (id 40) is given them. */
class ResourceProvider(val context: Context)
