package app.system

// WindowHelper (src/main/java/app/system/WindowHelper.kt): the member that names classes the build
// does not hold (androidx.core's listener wrappers under other names: app.session.InsetsListenerWrapper,
// views.ViewPropertyHolder, views.ViewInsetsHelper), moved here unchanged so that the rest of the
// object could come in. Imports, beside WindowHelper.kt's:
import app.session.InsetsListenerWrapper
import views.ViewInsetsHelper
import views.ViewPropertyHolder

// WindowHelper members:
    @JvmStatic
    fun addOnWindowInsetsChangedListener(window: Window, listener: (Boolean) -> Unit) {
        val decorView = window.decorView
        val insetsListenerWrapper = InsetsListenerWrapper(4, listener)
        // value unused
        val viewMap = ViewPropertyHolder.viewMap
        ViewInsetsHelper.setOnApplyWindowInsetsListener(decorView, insetsListenerWrapper)
    }
