package nl.garnolin.donaldduck.presentation.profile.menu

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.di.AppComponent2
import app.consent2.SubscriptionState
import app.dispatch6.MultiTypeHandler
import app.environment.BfmEnvironmentStore
import app.jobs.CoroutineContextHolder
import app.notifications.NotificationPermissionChecker
import app.privovan.result.Success
import app.profile3.ToggleItem
import app.push.PushTokenStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import clock.ClockUtils
import data.categories.CategoryApi
import device.DeviceInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.menu.settings.push.PushSettingsFragment
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.scrollToIndex
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import push.PushInterceptor
import push.PushRegistrar
import push.viewmodel.PushViewModel
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.platform.PushBackendServer
import storage.CacheListStore
import java.io.File

/** The push settings: reached from the app settings' notifications row; their topics at the push backend. */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {
    @get:Rule val folder = TemporaryFolder()
    private var started: ActivityController<MainActivity>? = null
    private val server = PushBackendServer()

    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        forgetAppProcess()
        server.close()
    }

    private fun shown(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test fun theNotificationsRowOpensThePushSettings() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("comics://myprofile/settings"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started = it }.get()
        // The theme row puts the lower rows below the screen's end: the list scrolls to them.
        scrollToIndex(waitFor { shownTexts(shown(main)?.view)["Profielen"] }, 3)
        val rows = waitFor { shownTexts(shown(main)?.view).takeIf { "Meldingen" in it } }
        generateSequence(rows.getValue("Meldingen")) { it.parent }
            .first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        waitFor { shown(main) as? PushSettingsFragment }
        assertEquals(R.id.push_settings, main.navController.currentDestination?.id)
        // The device has no push token yet: the topics are not asked for and the screen says so.
        waitFor { shownTexts(shown(main)?.view).keys.takeIf { "Er ging iets mis" in it } }
    }

    // The app's push client takes its host from the environment's constants, which no setting
    // points here: the view model gets a registrar over the stub, as the component builds one.
    @Test fun aToggledTopicIsSubscribedAtThePushBackend() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val component = context.generatedComponent() as AppComponent2
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        preferences.put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, "token-1")
        val environment = BfmEnvironmentStore(false, preferences)
        server.addCategoryGroup(environment.getEnvironment().pushEnvironment.categoryGroupId, "news" to "Nieuws", "quiz" to "Quizzen")
        val api = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .callFactory(OkHttpClient.Builder().addInterceptor(PushInterceptor(environment)).build())
            .build().create(CategoryApi::class.java)
        val registrar = PushRegistrar(PushTokenStore(preferences, DeviceInformation(context)), MultiTypeHandler(api, Dispatchers.IO),
            environment, WorkManager.getInstance(context), ClockUtils(9))
        val viewModel = PushViewModel(NotificationPermissionChecker(context, preferences), registrar, component.subscriptionManager.get(),
            component.analyticsTracker.get(), component.authenticationRepository.get(), CoroutineContextHolder(Dispatchers.IO))
        fun toggles() = waitFor { ((viewModel.viewState.value as? Success)?.data as? List<*>)?.map { it as ToggleItem } }
        assertEquals(listOf(false, false), toggles().map { it.isChecked })

        viewModel.subscribeToPushTopic(toggles().first().type as app.profile3.PushSetting)
        waitFor { toggles().first().isChecked.takeIf { it } }
        val categories = server.registrations.getValue("token-1")["categories"] as List<*>
        assertTrue(categories.isNotEmpty())
        assertEquals(listOf(true, false), toggles().map { it.isChecked })
    }
}
