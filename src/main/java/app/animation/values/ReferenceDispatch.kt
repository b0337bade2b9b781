package app.animation.values

import androidx.lifecycle.viewModelScope
import app.advent.DiscoverCategoryViewModel
import app.homepage.HomepageEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Function reference whose body is chosen by caseId. Each case casts E to the receiver type it
 * expects.
 */
class ReferenceDispatch : FunctionReferenceImpl, Function1<Any?, Any?> {

    val caseId: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseId: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseId = caseId
    }

    override fun invoke(p1: Any?): Any? = when (caseId) {
        // The discover category's item click (app.util3.DiscoverScreenKt): the view model's
        // onItemClick, launched on its dispatcher; its body is the view model's event
        // handling (onEvent), the item's interaction being a homepage event.
        2 -> {
            val event = p1 as HomepageEvent
            val viewModel = boundReceiver as DiscoverCategoryViewModel
            viewModel.viewModelScope.launch(
                viewModel.defaultDispatcher,
            ) { viewModel.onEvent(event) }
            Unit
        }
        // The other kinds wait in ReferenceDispatchWaiting.kt.
        else -> throw AssertionError("ReferenceDispatch kind $caseId")
    }
}
