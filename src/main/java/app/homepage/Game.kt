/*
 * Data class that holds one game's metadata and is typed as a BitmapBlurrer subclass.
 */
package app.homepage

import app.puzzle3.GameMetadata
import app.util3.BitmapBlurrer

data class Game(val metadata: GameMetadata) : BitmapBlurrer()
