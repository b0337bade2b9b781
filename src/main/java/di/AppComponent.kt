package di

/**
 * Entry point that AppDependencyGraphInitializer resolves to make sure the application's
 * dependency graph exists; the singleton component implements it. Resolving it is all that is
 * asked of it, so it declares no members.
 */
interface AppComponent
