package base

/** The observer that hands each value to a function (AllPostsFragment's name for it). */
typealias ObserverAdapter = app.norsalor.CallbackObserver
