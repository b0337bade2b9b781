package producers

/**
 * The view-model factory of a fragment's view model (its ViewModelLazy's factory producer), under
 * the name the differences (kind 13) and evbevan (kind 16) fragments give it:
 * FactoryDispatchLambda, whose kinds are those screens'.
 */
typealias FactoryProducer = app.viewmodel.factories.FactoryDispatchLambda
