/*
 * Wraps the AudioColors that make up the current audio theme.
 */
package app.theme3

data class CurrentAudioTheme(val colors: AudioColors)
