package app.video

import android.view.TextureView

/**
 * The texture view a video screen shows the player's picture on; null while no such screen is
 * shown (the audio player then renders no video).
 */
class TextureViewProviderHolder {
    var textureView: TextureView? = null
}
