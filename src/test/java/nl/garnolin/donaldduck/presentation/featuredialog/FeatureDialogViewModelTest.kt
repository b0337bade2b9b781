package nl.garnolin.donaldduck.presentation.featuredialog

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.di.DataModule
import app.di.FeatureComponent
import featuredialog.BirthdayContent
import featuredialog.FeatureDialogViewModel
import nl.garnolin.donaldduck.DonaldDuckApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.text.LiteralText

/**
 * The feature popup's view model, built by the view-model component from the popup's arguments:
 * the birthday content MainActivity sends makes its button available once; a popup opened without
 * content reports an error (which closes it).
 */
@RunWith(RobolectricTestRunner::class)
class FeatureDialogViewModelTest {

    private fun viewModel(arguments: Map<String, Any?>): FeatureDialogViewModel {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        return DataModule(app, FeatureComponent(app), SavedStateHandle(arguments))
            .hiltViewModelMap[FeatureDialogViewModel::class.java]!!.get() as FeatureDialogViewModel
    }

    @Test
    fun theButtonAnswersOnceAndNoContentIsAnError() {
        val birthday = BirthdayContent(LiteralText("Hoera"), LiteralText("Gefeliciteerd"), LiteralText("Kwik"), LiteralText("Lezen"), "https://127.0.0.1/cake.png", null)
        val popup = viewModel(mapOf("content" to birthday))
        assertEquals(true, popup.contentAvailable.value)
        assertNull(popup.error.value)
        popup.onAcceptClicked()
        assertEquals(false, popup.contentAvailable.value)

        val empty = viewModel(emptyMap())
        assertEquals(false, empty.contentAvailable.value)
        assertEquals(Unit, empty.error.value)
    }
}
