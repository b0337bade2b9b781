package base

/** The first commit's name, in AllPostsFragment, of the observer that hands each value to a function. */
typealias ObserverAdapter = app.norsalor.CallbackObserver
