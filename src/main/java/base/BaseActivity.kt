package base

import app.args.ActivityInjector

/**
 * The base of ReaderInstructionsActivity (kind 2) and ConfigurationPickerActivity (kind 3): the
 * app's BaseActivity and its component; once the context is available (onInit) ActivityInjector
 * injects kind 2 as its index 18.
 */
abstract class BaseActivity(val kind: Int) : app.system.BaseActivity() {
    @JvmField
    var injected = false

    override fun onInit() = ActivityInjector(this, 16 + kind).onContextAvailable(this)

    /** Whether the screen draws under the system bars, as InjectedActivityBase's; nothing reads it. */
    open fun isFullScreen(): Boolean = false
}
