package install

/** app.registry.AppRegistry keeps one and calls no member. */
interface InstallLoader
