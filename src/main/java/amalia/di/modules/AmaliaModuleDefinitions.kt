/*
 * Supplies Koin definition factories in which one class serves several definitions and caseIndex
 * chooses what each invoke builds from the given scope. Cases 1 and 6 fetch feature modules from
 * the ServiceRegistry. Cases 2 and 8 derive objects from instances already resolvable in the
 * scope.
 */
package amalia.di.modules

import app.di.FormatUtils.prefixed as format
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesDatabase
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import app.service.registry.ServiceRegistry
import org.koin.android.ext.koin.androidContext
import xc0.FavouritesStore

class AmaliaModuleDefinitions(private val caseIndex: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any?> {

    /**
     * Any index other than 1, 2, 6, 7 or 8 throws AssertionError carrying that index.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): Any? = when (caseIndex) {
        // A missing registry entry throws IllegalStateException with a message naming the module
        // class instead of yielding null.
        1 -> (p1.get<ServiceRegistry>(ServiceRegistry::class, null, null).findService(AmaliaPushProviderModule::class)
            ?: throw IllegalStateException(
                format(AmaliaPushProviderModule::class, "No module registered for ")
            )) as AmaliaPushProviderModule
        // Needs an AmaliaPushProviderModule resolvable in the scope, such as the one case 1
        // builds.
        2 -> p1.get<AmaliaPushProviderModule>(AmaliaPushProviderModule::class, null, null).pushSubscriptionProvider
        6 -> (p1.get<ServiceRegistry>(ServiceRegistry::class, null, null).findService(
            AmaliaMediaFavouritesModule::class
        ) ?: throw IllegalStateException(
            format(AmaliaMediaFavouritesModule::class, "No module registered for ")
        )) as AmaliaMediaFavouritesModule
        // Needs the Android context to be registered with Koin. Without it, androidContext throws.
        7 -> p1.androidContext().let ({ context ->
            FavouritesStore.create(context)
        })
        8 -> p1.get<FavouritesDatabase>(FavouritesDatabase::class, null, null).favouritesDao()
        else -> throw AssertionError(caseIndex)
    }
}
