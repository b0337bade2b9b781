/*
 * Plugs persistence into the Amalia module system. Installation and completion do nothing; the
 * module only returns its shared Koin modules and the set of dependency classes it requires.
 */
package nl.garnolin.mcdpg.amalia.persistence

import android.content.Context
import di.KoinModule
import app.di.persistence.PersistenceModules
import app.common.KClassRef
import amaliacore.AmaliaModule
import xm.PersistenceDependencies

public object AmaliaPersistenceModule : AmaliaModule {
    override fun install(context: Context) {
        // Intentionally left blank
    }

    override fun provideKoinModules(): List<KoinModule> = PersistenceModules.modules

    override fun requiredDependencies(): Set<KClassRef> = PersistenceDependencies.dependencies

    override fun onInstallationCompleted() {
        // Intentionally left blank
    }
}
