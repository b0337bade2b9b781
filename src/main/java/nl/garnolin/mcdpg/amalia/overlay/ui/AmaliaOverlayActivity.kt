package nl.garnolin.mcdpg.amalia.overlay.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The audio SDK's overlay host, as its readers know it (OverlayBottomSheetFragment finishes it when
 * the sheet is cancelled). Nothing starts it.
 */
open class AmaliaOverlayActivity : AppCompatActivity()
