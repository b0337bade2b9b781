package navigation

/** Held nowhere in the first commit: a player core definition (app.di5.AppModules' single); no line reads a member. */
class PostLoginNavigator
