// AdventCalendarEventsCoroutine.run, kind 1, moved aside unchanged so that kinds 0 and 2 (the open
// and close-click events) come in: it reads `viewModel.tracker.run(postId)`, a flow that the view
// model's trackers (AnalyticsTracker, ProfileRatingRepository) do not give, into
// app.collectors.FlowAdventCalendarDataFlow, held nowhere; and no file of the first commit
// launches this kind. It goes back when what it names is in.

// AdventCalendarEventsCoroutine, imports:
import app.collectors.FlowAdventCalendarDataFlow

// AdventCalendarEventsCoroutine.run, kind 1:
            1 -> {
                viewModel.tracker.run(viewModel.postId)
                    .collect(FlowAdventCalendarDataFlow(viewModel))
            }
