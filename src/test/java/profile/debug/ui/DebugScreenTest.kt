package profile.debug.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.debug.DebugSettingsDependencies
import app.di.AppComponent2
import app.di.ServiceFactory
import app.interactive.ReaderClickAreasStore
import kotlinx.coroutines.Dispatchers
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The other developer menu on its view model: its init fills the rows (the sections of the menu that runs,
 * debugviewmodel.DebugViewModel, none set here); a row chosen goes to that menu, whose message shows as a banner.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp")
class DebugScreenTest {
    @After fun stop() = forgetAppProcess()

    @Test fun theSurveyRowWithoutASurveyShowsABannerThatCloses() {
        startAppProcess()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        val menu = ServiceFactory<debugviewmodel.DebugViewModel>(app, null, null, 112).get()
        val dependencies = DebugSettingsDependencies(app.environmentStorage.get(), app.appSettings(), ReaderClickAreasStore(app.preferencesStorage.get()), app.deviceInformation.get(), true, false)
        val viewModel = DebugViewModel(dependencies, Dispatchers.Main, menu)
        // (The test-aars module holds no Compose test rule: the activity composes it, as the other screens' tests do.)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DebugToolbar("Profiel", viewModel) }
        val view = activity.window.decorView
        fun click(text: String) = generateSequence(waitFor { shownTexts(view)[text] }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor({ shownTexts(view).keys.toString() }) { shownTexts(view)["Ontwikkelaarsopties"] }
        click("Open content survey")
        click("Geen enquête beschikbaar")
        waitFor { shownTexts(view).takeIf { "Geen enquête beschikbaar" !in it } }
    }
}
