/*
 * Tests a pair of EnterExitState values through the single shared instance exitComparator.
 */
package app.animation5

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

public class ExitStateComparator(arity: Int) : Lambda<Any?>(arity), Function2 {

    companion object {
        @JvmField
        public val exitComparator: ExitStateComparator = ExitStateComparator(2)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val enterExitState = p1 as EnterExitState
        val enterExitState1 = p2 as EnterExitState
        // True only when both states are PostExit. Two equal states of any other value give false.
        return (enterExitState == enterExitState1) && enterExitState1 === EnterExitState.PostExit
    }
}
