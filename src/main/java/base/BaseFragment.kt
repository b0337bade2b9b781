package base

import app.norsalor.HiltFragment

/**
 * The base of the app's injected fragments that import it (here, as app.analytics.BaseFragment,
 * nl.garnolin.donaldduck.common.BaseFragment and screens.BaseFragment): HiltFragment's injection
 * (the fragment component, its context wrapper, the Hilt view-model factory) on the fragment's
 * layout. [kind] tells the fragments apart as HiltFragment's switchId does; the fragment component
 * implements every injector interface that HiltFragment casts it to, so each kind attaches. A
 * fragment that passes no kind takes 0.
 */
abstract class BaseFragment(contentLayoutId: Int, kind: Int) : HiltFragment(contentLayoutId, kind) {
    constructor(contentLayoutId: Int) : this(contentLayoutId, 0)
}
