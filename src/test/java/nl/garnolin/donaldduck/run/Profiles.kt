/*
 * Blocks until one profile is stored as the app's only local profile and its id is set as
 * selected, reaching both stores through the application's generated component.
 */
package nl.garnolin.donaldduck.run

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import profiles.ProfileRepositoryImpl

/** Stores [profile] as the account's one profile and selects it. */
fun selectProfile(profile: Profile = Profile("p1", "Kwik")) = runBlocking {
    // The cast throws unless the application is a component manager whose component is
    // AppComponent2.
    val component = (ApplicationProvider.getApplicationContext<Context>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent2
    (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(profile))
    component.profileRepository.get().setSelectedProfileId(profile.id)
}
