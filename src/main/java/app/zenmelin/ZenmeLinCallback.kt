package app.zenmelin

import zenmelin.ZenmeLinViewModel

/** The comic filter screen's back action (FilterRoute makes it with kind 0). */
class ZenmeLinCallback(@JvmField val viewModel: ZenmeLinViewModel, @JvmField val kind: Int) : () -> Unit {
    // As the screen's back (the system back while it shows) it asks the fragment to close the
    // screen.
    override fun invoke() {
        viewModel.navigateUp.value = true
    }
}
