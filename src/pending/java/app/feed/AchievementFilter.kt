/*
 * Two flow collectors that reshape upstream emissions before passing them downstream.
 * AchievementFilter pairs a loaded entity list with the given names, turns failures into error
 * results and turns anything else into Loading. DownloadFilter reduces a list of download states
 * to one state for the named achievements.
 */
package app.feed

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import download.state.DownloadState
import download.state.Downloaded
import download.state.Downloading
import download.state.Failed
import download.state.Idle
import download.state.Pending
import kotlinx.coroutines.flow.FlowCollector

class AchievementFilter(
    private val downstream: FlowCollector<Result<Pair<List<String?>, List<HedzoekersInEditionEntity>>>>,
    private val names: List<String?>,
) : FlowCollector<Result<List<HedzoekersInEditionEntity>>> {

    override suspend fun emit(value: Result<List<HedzoekersInEditionEntity>>) {
        when (value) {
            is Failure -> {
                downstream.emit(value.type.toErrorResult())
            }
            is Success -> {
                downstream.emit(Success((names to value.value)))
            }
            else -> {
                // Any other result, such as Loading, is forwarded as a new Loading.
                downstream.emit(Loading())
            }
        }
    }
}

class DownloadFilter(
    private val names: List<String?>,
    private val downstream: FlowCollector<DownloadState>,
) : FlowCollector<List<DownloadState>> {

    override suspend fun emit(value: List<DownloadState>) {
        // Each name picks one state: no match gives Idle, a single match is used as is, and
        // several matches prefer a Downloaded entry, else the first non-Downloaded one.
        val achievementDownloads = names.map { achievementId ->
            val events = value.filter { it.id == achievementId }

            when (events.isEmpty()) {
                false -> {
                    when (events.size) {
                        1 -> events.first()
                        else -> {
                            events.filterIsInstance<Downloaded>()
                                .firstOrNull()
                                ?: events.firstOrNull { it !is Downloaded }
                                ?: Idle
                        }
                    }
                }
                true -> Idle
            }
        }

        val loading = achievementDownloads.filterIsInstance<Downloading>()

        // Idle counts with Pending and Failed, so a name with no state at all also blocks the
        // Downloaded report. For names a and b, a Downloaded a plus a Failed b emits the Failed
        // one, while a Downloaded a plus a Downloading b emits nothing.
        val results = achievementDownloads.filter {
            it is Idle || it is Pending || it is Failed
        }

        val downloads = achievementDownloads.filterIsInstance<Downloaded>()

        // pending or failed states win; otherwise report downloaded once nothing is loading anymore
        if (results.isNotEmpty()) {
            downstream.emit(results.first())
        } else if (loading.isEmpty()) {
            // Every state here is Downloaded; an empty names list leaves downloads empty and
            // nothing is emitted.
            downloads.firstOrNull()?.let { downstream.emit(it) }
        }
    }
}
