package app.ui3

import android.widget.Toast
import nl.garnolin.donaldduck.style.R
import styles.ItemActionLambda

/** The toast's duration when none is given: Toast.LENGTH_LONG. */
val DefaultDuration = ItemActionLambda(Toast.LENGTH_LONG)

/** The icon's width and height when none is given: a dimension resource id. */
val DefaultIconSize = ItemActionLambda(R.dimen.toast_icon_size)
