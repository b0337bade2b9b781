package app.content2

// Variants of app.content2.StartupCoroutine moved aside unchanged (s8, shell): the class came into the
// build with variants 0 (the startup state) and 1 (the players' flag); the else (its
// contentRepository collected into its content, through ContentCollector and FunctionAdapter
// variant 0) names HomeViewModel's content, a MutableLiveData of app.privovan.result.ContentState
// held nowhere, and ContentCollector, held nowhere (s9: the view model now takes the nine arguments of
// MainViewModelFactory kind 0, its contentRepository among them).
// Each goes back into the class when what it names is in the build.

// StartupCoroutine: the import of the moved pieces
import x30.StringBuilders

// StartupCoroutine.invoke, the else (every other variant):
            else -> StringBuilders.flowFrom(viewModel.contentRepository, 3)
                .collect(ContentCollector(FunctionAdapter(0, viewModel.content), 0))
