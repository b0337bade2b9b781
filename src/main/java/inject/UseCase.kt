package inject

// CollectionActions' handle on a dependency that it fetches through get() each time it runs,
// javax.inject's Provider.
typealias UseCase<T> = javax.inject.Provider<T>
