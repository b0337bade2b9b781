package app.compose

/**
 * Used by its one caller, the common Compose module's Koin
 * list (app.modules.AppModules), which builds a new one on every injection. No line reads a member
 * of it: it has none.
 */
class CommonComposeComponent
