package nl.garnolin.donaldduck.common

import android.os.Bundle
import android.view.View
import app.norsalor.HiltFragment
import emptystate.EmptyStateView

/**
 * The Hilt base of the app's fragments (their files imported it under four names, base.,
 * app.analytics., screens. and this one: one class): HiltFragment's injection (the fragment component that the activity's component builds, its
 * context wrapper, Hilt's view-model factory) on the fragment's layout. [kind] tells its fragments
 * apart as HiltFragment's switchId does; the fragment component implements every injector
 * interface HiltFragment casts it to, so each kind attaches. A fragment that passes no kind takes
 * 0. The members that its fragments override or call beyond these come in with those fragments.
 */
abstract class BaseFragment(contentLayoutId: Int, kind: Int) : HiltFragment(contentLayoutId, kind) {
    constructor(contentLayoutId: Int) : this(contentLayoutId, 0)

    /** The view shown when the screen has nothing to show; null when it has none. */
    open val emptyState: EmptyStateView? = null

    /** The view snackbars are anchored above; null anchors them to the screen's bottom. */
    open val snackbarAnchor: View? = null

    /** Whether the screen offers search. */
    open val isSearchEnabled: Boolean = false

    /** Runs each time the fragment resumes. */
    open fun onResumeAction() {}

    /** Called with the fragment's view once it is created. */
    open fun onViewCreated(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    override fun onResume() {
        super.onResume()
        onResumeAction()
    }
}
