package timeformat

import java.util.Locale

/**
 * A duration as a clock text, 3,725,000 ms as "1:02:05", under an hour as "2:05" (used by
 * app.podcast2.PodcastViewModel.formatDuration).
 */
object TimeFormatter {
    fun format(durationMillis: Long): String {
        val totalSeconds = durationMillis / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
    }
}
