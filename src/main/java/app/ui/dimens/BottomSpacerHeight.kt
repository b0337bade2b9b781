package app.ui.dimens

import androidx.compose.ui.unit.dp

/** Held nowhere in the first commit; written from its caller (VideoCardContent): the room below a page's last row. */
val BottomSpacerHeight = 32.dp
