// AudioPlayerScreen: first-commit lines moved aside unchanged.
package app.audio.player

// renderPlayer, the box behind the cover image: needs a surface colour in the player's theme colours
// (app.theme3.AudioColors, which the same value is passed on as, has none; its background stands there).
    // The surface color fills the whole box behind the cover image.
            .background(currentAudioTheme.surface),
