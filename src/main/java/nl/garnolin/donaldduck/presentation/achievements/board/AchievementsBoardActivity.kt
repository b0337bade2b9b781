/*
 * Runs the achievements board as a Compose screen in an activity wired into Hilt. onCreate goes
 * through initialize, which calls the base onCreate and keeps the SavedStateHandleHolder of a
 * lazily built ActivityComponentManager before the content is set. onDestroy clears that holder,
 * and view models come from Hilt's activity factory wrapped around the default one.
 */
package nl.garnolin.donaldduck.presentation.achievements.board

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.args.ActivityInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.system.ComposeActivity
import achievements.ui.AchievementsScreenKt
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import androidx.activity.compose.setContent
import insets.ScreenInsets
import dagger.hilt.android.internal.managers.ActivityComponentManager

class AchievementsBoardActivity : ComposeActivity(), GeneratedComponentManager<Any> {
    /**
     * Set in initialize and cleared in onDestroy; stays null if onCreate never ran.
     */
    var componentHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that a manager written under the lock is seen by threads that test the field
     * without taking it.
     */
    @JvmField
    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()

    @JvmField
    var injected = false

    init {
        // Registered in the constructor so it is in place when the base onCreate, run from
        // initialize, fires the context-available listeners.
        addOnContextAvailableListener(ActivityInjector(this, 13))
    }

    override fun applyInsets(insets: ScreenInsets) {
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    // Creates the component manager once, using double-checked locking
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun initialize(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder1 = (getComponentManager().savedStateHandleHolder
            .also { componentHolder = it })
        // Only a holder that is not yet valid receives this activity's default CreationExtras; a
        // valid one is left as it is.
        if (holder1.isInvalid) {
            holder1.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        componentHolder?.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            return DefaultViewModelFactories.getActivityFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        initialize(savedInstanceState)
        // Content is set after initialize, so the holder and the injected state exist before the
        // screen first composes.
        setContent(content = AchievementsScreenKt.contentLambda)
    }
}
