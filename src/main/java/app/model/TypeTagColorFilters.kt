package app.model

import androidx.compose.ui.graphics.ColorFilter

// Used by app.player.audio.TypeTagIcon: the colour filters of the two tag icons. No line tells a
// tint, so each icon keeps its own colours.

val replicaColorFilter: ColorFilter? = null

val payloadsColorFilter: ColorFilter? = null
