package component

/** Held nowhere in the first commit: a player core definition (app.di5.AppModules' factory); no line reads a member. */
class CorePlayerComponent
