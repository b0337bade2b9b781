// AdventCalendarFragment's pieces, moved aside unchanged so that the rest of the calendar screen
// comes in: the reader button's click (app.args.ClickHandler kind 20: app/args is the shell's and
// waits; its kind names AdventCalendarEventsCoroutine, whose tracker2 and
// app.collectors.FlowAdventCalendarDataFlow are held nowhere) and the work launched on ioDispatcher
// (app.coroutines4.DuckSuspendLambda kind 9, held nowhere; launched through
// app.dispatch7.CoroutineLauncher, the coroutine builder's launch). Each goes back when what it
// names is in.

// AdventCalendarFragment, imports:
import app.args.ClickHandler
import app.util3.ScopeUtils
import app.dispatch7.CoroutineLauncher
import app.coroutines4.DuckSuspendLambda

// AdventCalendarFragment.K(view) (onViewCreated), in binding?.readerButton?.let, first line:
            readerButton.setOnClickListener(ClickHandler(20, this))

// AdventCalendarFragment.K(view) (onViewCreated), last lines:
        // Reads ioDispatcher, so it must be assigned by now. The job is launched in the scope from
        // ScopeUtils.lifecycleScope.
        CoroutineLauncher.launch(ScopeUtils.lifecycleScope(this), ioDispatcher, null, DuckSuspendLambda(this, null, 9), 2)

