package app.ui.dimens

import androidx.compose.ui.unit.dp

/** Used by VideoCardContent: the room below a page's last row. */
val BottomSpacerHeight = 32.dp
