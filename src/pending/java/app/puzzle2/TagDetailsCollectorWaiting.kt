/*
 * Holds two branches of TagDetailsCollector.emit: mode 0, and any mode other than 0 and 1. Both
 * treat mainFlow as the downstream FlowCollector. They send a Failure on as an error result and
 * any other non-Success value as Loading. On Success, each opens a category stream for tagId and
 * collects it through a wrapper around that collector. Mode 0 takes the tag from the success value
 * itself, while the other branch searches a tag list for the tag named "club-details".
 */
package app.puzzle2

// TagDetailsCollector (app/puzzle2/TagDetailsCollector.kt): its mode 0 and last branch (a tag's
// category stream: `store.categoryStream`, `app.club.ClubDetailsDependencies` and `Empty.empty`,
// held nowhere or waiting; UiUtils' `toErrorResult` is in), moved aside unchanged. The file's
// imports:
import app.privovan.result.Empty
import app.content2.CollectorWrapper
import app.database.PipelineStep
import app.feed.model.Post
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import recommendations.CachedRepository
import app.club.ClubDetailsDependencies
import ui.common.UiUtils
import kotlinx.coroutines.withContext

// TagDetailsCollector.emit, mode 0
            0 -> {
                val collector = mainFlow as FlowCollector<Any?>
                val repo = repository as CachedRepository
                when (value) {
                    is Success -> {
                        val tag = value.data as Tag
                        // Post carries null and a one-element list with the tag's id. PipelineStep
                        // also receives the original success value.
                        val stream = repo.store.categoryStream(tagId, Post(null, listOf(tag.id)))
                        stream.collect(PipelineStep(collector, value, 18))
                    }
                    is Failure -> {
                        collector.emit(UiUtils.toErrorResult(value.errorType))
                    }
                    else -> {
                        collector.emit(Loading())
                    }
                }
            }

// TagDetailsCollector.emit, the last branch
            else -> {
                val collector = mainFlow as FlowCollector<Any?>
                when (value) {
                    is Success -> {
                        val tagList = value.data as Iterable<Tag>
                        // -1 stays when the list is empty or no name equals "club-details"
                        // exactly, and then an Empty error is emitted. The break keeps the first
                        // matching tag.
                        var resultId = -1
                        for (tag in tagList) {
                            if (tag.name == "club-details") {
                                resultId = tag.id
                                break
                            }
                        }
                        if (resultId == -1) {
                            collector.emit(UiUtils.toErrorResult(Empty.empty))
                        } else {
                            // The stream is keyed by tagId but filtered by the found tag's id. For
                            // example, tagId 5 with "club-details" id 42 calls categoryStream(5,
                            // Post(null, [42])).
                            val deps = repository as ClubDetailsDependencies
                            val stream = deps.repository.categoryStream(tagId, Post(null, listOf(resultId)))
                            stream.collect(CollectorWrapper(collector, 12))
                        }
                    }
                    is Failure -> {
                        collector.emit(UiUtils.toErrorResult(value.errorType))
                    }
                    else -> {
                        collector.emit(Loading())
                    }
                }
            }
