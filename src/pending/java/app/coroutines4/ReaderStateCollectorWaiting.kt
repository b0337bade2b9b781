package app.coroutines4

// ReaderStateCollector.kt's lines that wait, moved aside unchanged: on the first content, the rating
// helper, made with the app's analytics tracker that the view model's `contentRatingHelperFactory`
// (its view-model component's singleton component) provides, which the view model holds nowhere,
// and the interactive comic's opened event (`TrackEntryUtils.isInteractive`, held nowhere; the
// event's launch is the build's ReaderUpdateCoroutine kind 1); on a failed load, its error type
// posted to `stampLiveData`, which the view model's own line types as a Unit event.

import analytics.ContentRatingHelper
import androidx.lifecycle.viewModelScope
import app.util3.TrackEntryUtils
import kotlinx.coroutines.launch

                val isInteractiveComic = TrackEntryUtils.isInteractive(contentInfo)

                    val helper = ContentRatingHelper(
                        contentMode,
                        contentInfo.id,
                        uiPages.size,
                        viewModel.contentRatingHelperFactory.viewModelComponent.singletonComponent.analyticsTrackerProvider.get()
                    )
                    if (isInteractiveComic) {
                        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                            helper.let { helper ->
                                helper.tracker.trackAction(
                                    "interactive_comic_opened",
                                    mapOf(
                                        when (helper.mode) {
                                            is ReaderMode.Edition -> "edition_id"
                                            else -> "comic_id"
                                        } to helper.mode.id
                                    )
                                )
                            }
                        }
                    }
                    viewModel.contentRatingHelper = helper

                viewModel.stampLiveData.value = result.errorType
