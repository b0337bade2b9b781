package base

/** The first commit's name of the observer that hands each value to a function (AllPostsFragment). */
typealias ObserverAdapter<T> = observers.FunctionObserver<T>
