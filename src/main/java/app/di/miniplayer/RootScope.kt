package app.di.miniplayer

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * The qualifier of Koin's root scope, under which the Koin lists declare their
 * definitions (ScopeRegistry.rootScopeQualifier, internal to Koin 4: "_root_", the same value).
 */
internal object RootScope {
    val rootScopeQualifier: StringQualifier = named("_root_")
}
