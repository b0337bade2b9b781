// AdventCalendarFragment's pieces, moved aside unchanged so that the rest of the calendar screen
// comes in: the work launched on ioDispatcher
// (app.coroutines4.DuckSuspendLambda kind 9, held nowhere; launched through
// app.dispatch7.CoroutineLauncher, the coroutine builder's launch). Each goes back when what it
// names is in.

// AdventCalendarFragment, imports:
import app.util3.ScopeUtils
import app.dispatch7.CoroutineLauncher
import app.coroutines4.DuckSuspendLambda

// AdventCalendarFragment.K(view) (onViewCreated), last lines:
        // Reads ioDispatcher, so it must be assigned by now. The job is launched in the scope from
        // ScopeUtils.lifecycleScope.
        CoroutineLauncher.launch(ScopeUtils.lifecycleScope(this), ioDispatcher, null, DuckSuspendLambda(this, null, 9), 2)


// AdventCalendarFragment, imports of the pieces below:
import app.content2.ComposeUtils
import app.util3.MiniplayerKt

// AdventCalendarFragment, its binding line: app.content2.ComposeUtils (the shell's) has no
// createViewModelProvider, and INSTANCE of the Kotlin object inflater is not visible from Kotlin; the
// build reads the binding with the view binding delegate on FragmentAdventCalendarBindingInflater.
    val binding: FragmentAdventCalendarBinding? by ComposeUtils.createViewModelProvider(this, FragmentAdventCalendarBindingInflater.INSTANCE)

// AdventCalendarFragment.I() (onResume) and K(view), the insets lines: app.util3.MiniplayerKt (the
// shell's, pending) is a Kotlin file's facade, which Kotlin code cannot call by that name; the build
// calls insets.setWindowInsetsListener on the view.
            MiniplayerKt.setWindowInsetsListener(it.readerButton, AdventCalendarInsetsApplier(this, 0))
            MiniplayerKt.setWindowInsetsListener(readerButton, AdventCalendarInsetsApplier(this, 1))
