package install

/** Held nowhere in the first commit; app.registry.AppRegistry keeps one and calls no member. */
interface InstallLoader
