package app.audio.player

/**
 * Opens the series of the current audio item, if there is one.
 */
internal class CurrentSeriesOpener(
    private val viewModel: CurrentAudioViewModel,
    private val onSeries: (String) -> Unit,
) : Function0<Unit> {
    override operator fun invoke() {
        // With no current series id nothing happens, and onSeries is never called.
        viewModel.currentSeriesId()?.let { id ->
            onSeries(id)
        }
    }

}
