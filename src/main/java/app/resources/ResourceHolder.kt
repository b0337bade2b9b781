package app.resources

import android.content.res.Resources

/**
 * The app's resources, as a puzzle view model is given them (ZoekplaatViewModel).
 */
class ResourceHolder(val resources: Resources)
