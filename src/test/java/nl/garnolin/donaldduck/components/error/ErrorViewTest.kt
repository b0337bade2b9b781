package nl.garnolin.donaldduck.components.error

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import errorstate.createErrorView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen's error state: the error type's cover in the error view, whose button runs the screen's action. */
@RunWith(RobolectricTestRunner::class)
class ErrorViewTest {
    @Test
    fun aConnectionErrorShowsTheNetworkCoverAndItsButtonRunsTheAction() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents)
        val view = ErrorView(context, null).apply { visibility = View.GONE }
        var actions = 0

        ErrorView.updateView(view, HttpErrorType(HttpErrorKind.CONNECTION).createErrorView(context)) { actions++ }

        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Geen internetverbinding", view.binding.secondaryText.text.toString())
        assertEquals("Probeer opnieuw", view.binding.button.text.toString())
        assertEquals(View.VISIBLE, view.binding.button.visibility)
        view.binding.button.performClick()
        assertEquals(1, actions)
    }
}
