package nl.garnolin.donaldduck.presentation.filtering

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.di.DataModule
import app.di.FeatureComponent
import app.filtering.FilteringDialogViewModel
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The filtering sheet's view model, built by the view-model component from the sheet's arguments
 * (its options and title), starts on the option that came selected; a tapped option becomes the
 * one selected and handed back, and the rows are told to rebind.
 */
@RunWith(RobolectricTestRunner::class)
class FilteringDialogViewModelTest {

    @Test
    fun aTappedOptionBecomesTheSelection() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        val arguments = SavedStateHandle(mapOf(
            "key" to "SORTING",
            "title" to "Sorteren",
            "options" to arrayOf(FilteringOption("new", "Nieuwste"), FilteringOption("old", "Oudste", isSelected = true)),
        ))
        val viewModel = DataModule(app, FeatureComponent(app), arguments)
            .hiltViewModelMap[FilteringDialogViewModel::class.java]!!.get() as FilteringDialogViewModel

        assertEquals("Sorteren", viewModel.titleData.value)
        assertEquals("old", viewModel.selectedOption.code)

        viewModel.onItemClick(viewModel.optionsData.value!!.first())
        assertEquals("new", viewModel.selectedOption.code)
        assertEquals(listOf(true, false), viewModel.optionsData.value!!.map { it.isSelected })
        assertNotNull(viewModel.changes.value)
    }
}
