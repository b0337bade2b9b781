package intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * An explicit intent for [cls], with the given data, flags and extras.
 */
fun createIntent(
    context: Context,
    cls: Class<*>,
    data: Uri? = null,
    flags: Int = 0,
    extras: Bundle? = null,
): Intent = Intent(context, cls).apply {
    this.data = data
    addFlags(flags)
    if (extras != null) putExtras(extras)
}
