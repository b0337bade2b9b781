package navigation

/** A player core definition (app.di5.AppModules' single); no line reads a member. */
class PostLoginNavigator
