/*
 * Runs at app startup through AndroidX App Startup, after AppDependencyGraphInitializer because of
 * the declared dependency, and starts EmojiCompat with a font fetched from the Google Play
 * services font provider. create builds the font request, wraps it in a config and hands that to
 * EmojiCompat.init.
 */
package nl.garnolin.donaldduck.initializers

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.startup.Initializer
import androidx.core.provider.FontRequest
import nl.garnolin.donaldduck.presentation.initializers.AppDependencyGraphInitializer
import nl.garnolin.donaldduck.R

/**
 * Initializes the Emoji2 library with a downloadable emoji font.
 */
internal class EmojiCompatInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(AppDependencyGraphInitializer::class.java)

    override fun create(context: Context) {
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )
        val config = FontRequestEmojiCompatConfig(context, fontRequest)
        // With replace-all on, EmojiCompat draws every emoji with the downloaded font, including
        // those the system font can already render.
        config.setReplaceAll(true)
        EmojiCompat.init(config).registerInitCallback(object : EmojiCompat.InitCallback() {})
    }
}
