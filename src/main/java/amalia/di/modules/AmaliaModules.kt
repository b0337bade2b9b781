/*
 * Creates three Koin modules once, when the object is initialised, and exposes them as one
 * read-only list.
 */
package amalia.di.modules

object AmaliaModules {
    val modules: List<org.koin.core.module.Module>

    init {
        val declaredModule = org.koin.core.module.Module()

        val coreModule = org.koin.core.module.Module()

        val featureFlagModule = org.koin.core.module.Module()

        modules = listOf(declaredModule, coreModule, featureFlagModule)
    }
}
