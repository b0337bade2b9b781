/*
 * Wraps a bound receiver as a one-argument function reference and routes each invoke call by
 * caseIndex, which a constructor sets once. The super constructor records the arity, receiver,
 * owner class, member name and signature, and invoke casts the stored receiver and the argument to
 * the types of the chosen case. A receiver or argument of another type ends in a
 * ClassCastException.
 */
package app.dispatch

import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity
import coroutines.CancellationHandler
import eventhandling.EventHandler
import events.HandlerEvent

/**
 * Bound one-argument callable references of several screens; [caseIndex] selects the target.
 */
class ScreenActionHandler : kotlin.jvm.internal.FunctionReferenceImpl, Function1<Any?, Any?> {

    @JvmField
    val caseIndex: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    /**
     * Fixes caseIndex at 12, the case that passes a Throwable to CancellationHandler.invoke.
     */
    constructor(handler: CancellationHandler) :
        super(1, handler, CancellationHandler::class.java, "invoke", "invoke(Ljava/lang/Throwable;)V", 0) {
        caseIndex = 12
    }

    /**
     * Only caseIndex 9 records the isLoadingMore name and boolean signature; any other value, such
     * as 8, records onLoadMoreOffset(I)V.
     */
    constructor(activity: PrivoVanBenefitsActivity, caseIndex: Int) : super(
        1,
        activity,
        PrivoVanBenefitsActivity::class.java,
        if (caseIndex == 9) "isLoadingMore" else "onLoadMoreOffset",
        if (caseIndex == 9) "isLoadingMore(Z)V" else "onLoadMoreOffset(I)V",
        0,
    ) {
        this.caseIndex = caseIndex
    }


    override fun invoke(o: Any?): Any? {
        val unit = Unit
        return when (caseIndex) {
            12 -> {
                val e = o as Throwable
                (this.receiver as CancellationHandler).invoke(e)
                unit
            }

            // Returns whatever handle returns, while case 12 always yields Unit.
            28 -> {
                val event = o as HandlerEvent
                (this.receiver as EventHandler).handle(event)
            }

            else -> {
                val event = o as HandlerEvent
                (this.receiver as EventHandler).handleFallback(event)
            }
        }
    }
}
