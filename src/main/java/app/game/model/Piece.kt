package app.game.model

import android.graphics.Bitmap

// ═══════════════════════════════════════════════════
// Models
// ═══════════════════════════════════════════════════

data class Piece(
    val id: Int,
    val bitmap: Bitmap,
)
