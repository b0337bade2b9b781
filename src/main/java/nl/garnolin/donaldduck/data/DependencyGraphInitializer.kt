/*
 * Startup initializer that resolves the dependency graph entry point from the application context,
 * forcing the graph to exist early.
 */
package nl.garnolin.donaldduck.data

import android.content.Context
import androidx.startup.Initializer
import app.graph.DependencyGraph
import dagger.hilt.android.EntryPointAccessors

class DependencyGraphInitializer : Initializer<Unit> {

    /**
     * Listing the WorkManager initializer makes it run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        DuckWorkManagerInitializer::class.java
    )

    override fun create(context: Context) {
        // Resolving the entry point builds the dependency graph
        EntryPointAccessors.fromApplication(context, DependencyGraph::class.java)
    }
}
