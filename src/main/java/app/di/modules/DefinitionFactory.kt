/*
 * Serves as many Koin definition lambdas from one class. Each instance is a two-argument function
 * whose fixed variant picks the branch; the first argument is the Koin Scope and the second is the
 * call's parameters. Variants 2, 8, 12, 25 and 28 fetch a module from the service registry and
 * throw IllegalStateException when it is absent. Variant 3 builds the Room media database, and
 * variants 4 and 5 resolve that database to hand out its DAOs. Any variant not listed returns the
 * auth provider of the resolved auth core module.
 */
package app.di.modules

import android.os.Looper
import androidx.room.Room
import app.audio.configuration.PlayerConfiguration
import app.di.FormatUtils
import app.service.registry.ServiceRegistry as ModuleRegistry
import app.tasks3.TaskHolder
import kotlin.Function2
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

// The kinds whose classes are not in the build wait in DefinitionFactoryWaiting.kt (src/pending/java).

/**
 * Shared implementation of several two-argument definitions; [variant] selects which one runs.
 */
class DefinitionFactory(@JvmField val variant: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Each call runs its branch again. Whether a result is shared depends on the kind the
     * definition is registered with, not on this method.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
        2 -> {
            val scope = first as Scope
            // The registry itself must be resolvable in the scope. findService answers null when
            // no module of that class is registered, and the check below turns that into an error.
            val module = (scope.get<Any>(ModuleRegistry::class, null, null) as ModuleRegistry).findService(AmaliaMediaDataModule::class)
            if (module == null) {
                // The error text comes from FormatUtils.prefixed, given the module class and this
                // prefix.
                val message = FormatUtils.prefixed(AmaliaMediaDataModule::class, "No module registered for ")
                throw IllegalStateException(message)
            }
            module as AmaliaMediaDataModule
        }
        3 -> {
            val scope = first as Scope
            // Opens the database file "AmaliaDatabase" with the Android context taken from the
            // scope.
            Room.databaseBuilder(scope.androidContext(), MediaDatabase::class.java, "AmaliaDatabase").build() as MediaDatabase
        }
        4 -> {
            // The DAO comes from whatever MediaDatabase instance the scope resolves, so it shares
            // that instance's lifetime.
            val scope = first as Scope
            (scope.get<Any>(MediaDatabase::class, null, null) as MediaDatabase).getHistoryDao()
        }
        5 -> {
            val scope = first as Scope
            (scope.get<Any>(MediaDatabase::class, null, null) as MediaDatabase).getHistoryPositionDao()
        }
        8 -> {
            val scope = first as Scope
            val module = (scope.get<Any>(ModuleRegistry::class, null, null) as ModuleRegistry).findService(AmaliaPodcastUiModule::class)
            if (module == null) {
                val message = FormatUtils.prefixed(AmaliaPodcastUiModule::class, "No module registered for ")
                throw IllegalStateException(message)
            }
            module as AmaliaPodcastUiModule
        }
        12 -> {
            val scope = first as Scope
            val module = (scope.get<Any>(ModuleRegistry::class, null, null) as ModuleRegistry).findService(AmaliaUtilPlatformModule::class)
            if (module == null) {
                val message = FormatUtils.prefixed(AmaliaUtilPlatformModule::class, "No module registered for ")
                throw IllegalStateException(message)
            }
            module as AmaliaUtilPlatformModule
        }
        14 -> Looper.getMainLooper()
        17 -> TaskHolder()
        // Returns the parameters argument unchanged and ignores the scope.
        22 -> second
        24 -> PlayerConfiguration()
        25 -> {
            val scope = first as Scope
            val module = (scope.get<Any>(ModuleRegistry::class, null, null) as ModuleRegistry).findService(AmaliaPlayerCoreModule::class)
            if (module == null) {
                val message = FormatUtils.prefixed(AmaliaPlayerCoreModule::class, "No module registered for ")
                throw IllegalStateException(message)
            }
            module as AmaliaPlayerCoreModule
        }
        28 -> {
            val scope = first as Scope
            val module = (scope.get<Any>(ModuleRegistry::class, null, null) as ModuleRegistry).findService(AmaliaAuthCoreModule::class)
            if (module == null) {
                val message = FormatUtils.prefixed(AmaliaAuthCoreModule::class, "No module registered for ")
                throw IllegalStateException(message)
            }
            module as AmaliaAuthCoreModule
        }
        else -> {
            // Needs AmaliaAuthCoreModule to be resolvable in the scope.
            val scope = first as Scope
            (scope.get<Any>(AmaliaAuthCoreModule::class, null, null) as AmaliaAuthCoreModule).authProvider
        }
    }
    }
}
