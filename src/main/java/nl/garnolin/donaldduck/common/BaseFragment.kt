package nl.garnolin.donaldduck.common

import app.norsalor.HiltFragment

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
}
