package util

import android.content.res.Resources
import com.pellatix.temptationsdk.data.model.Version

/**
 * What the views of a template need to find the app's fonts: its resources, its version and the
 * package that holds the font resources. Set before a template is built.
 */
object ViewContextHolder {
    var resources: Resources? = null
    var version: Version? = null
    var fontDir: String? = null
}
