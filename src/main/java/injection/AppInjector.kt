package injection

/**
 * Injects the application: the singleton component implements it. The application has no injected members, so it declares none.
 */
interface AppInjector
