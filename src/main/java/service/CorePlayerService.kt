package service

/** A player core definition (app.di5.AppModules' factory); no line reads a member. */
class CorePlayerService
