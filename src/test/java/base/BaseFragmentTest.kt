package base

import nl.garnolin.donaldduck.common.BaseFragment
import app.di.ScreenComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A fragment on BaseFragment (HiltFragment), added to an injected activity, gets the fragment
 * component that the activity's component builds, is injected once, works in a context that leads
 * back to its activity, and makes its view models through Hilt's factory.
 */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    class Screen : BaseFragment(0, 2)

    @Test
    fun fragmentGetsItsComponentFromItsActivity() {
        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java).setup().get()
        val fragment = Screen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(fragment.injected)
        assertTrue(fragment.generatedComponent() is ScreenComponent)
        assertSame(activity, FragmentComponentManager.findActivity(fragment.requireContext()))
        assertTrue(fragment.defaultViewModelProviderFactory is HiltViewModelFactory)
    }
}
