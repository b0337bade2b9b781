package nl.garnolin.mcdpg.amalia.overlay.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Held nowhere in the first commit, and started by no file of it: the audio SDK's overlay host, as
 * its readers know it (OverlayBottomSheetFragment finishes it when the sheet is cancelled).
 */
open class AmaliaOverlayActivity : AppCompatActivity()
