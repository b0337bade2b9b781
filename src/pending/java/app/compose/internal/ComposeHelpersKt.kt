/*
 * Small Compose-runtime helpers: shared sentinel values and functions that create a c_2 block once
 * per composition slot and reuse it on later compositions.
 */
package app.compose.internal

import app.state.m_2
import androidx.compose.runtime.Composer
import app.state.v1_2
import kotlin.jvm.internal.n_2
import lo.e_2
import app.compose.internal.c_2
import app.compose.internal.j_2

val EmptyMarker: Any = Any()

val EmptyStackTrace: Array<StackTraceElement> = emptyArray()

val IntMapEmptyPayload: j_2 = j_2(0, LongArray(0), emptyArray<Any?>())

// Shifts the value left by three bits per step of (tableSizeShift % 10), plus one
fun computeShift(nodeDepth: Int, tableSizeShift: Int): Int = nodeDepth shl (tableSizeShift % 10 * 3 + 1)

fun Composer.rememberComposableLambda(i: Int, block: n_2): c_2 {
    // The key is i rotated left one bit, so 5 becomes 10. p(false) runs after either branch.
    U(i.rotateLeft(1), EmptyMarker)
    val composable = K()
    val composableBlock: c_2 =
        if (composable == m_2.a) {
            val created = c_2(block, true, i)
            h0(created)
            created
        } else {
            composable as c_2
            composable.m(block)
            composable
        }
    p(false)
    return composableBlock
}

fun rememberComposableBlock(i: Int, block: e_2, composer: Composer): c_2 {
    var result = composer.rememberedValue()
    // A new c_2 is created only when the remembered value equals m_2.a. m(block) then runs on new
    // and reused values alike.
    if (result == m_2.a) {
        result = c_2(block, true, i)
        composer.updateRememberedValue(result)
    }
    val composableBlock = result as c_2
    composableBlock.m(block)
    return composableBlock
}

fun currentThreadId(): Long = Thread.currentThread().id

fun Composer.invokeComposableLambda(composableBlock: (Composer, Int) -> Unit) {
    // The int argument is always 1.
    composableBlock(this, 1)
}

// A missing scope, an invalid scope, the same scope or one with an equal c value can be reused
fun isRecomposeScopeReusable(scope: v1_2?, composing: v1_2): Boolean {
    // For example, a scope whose b() returns false is reusable whatever its c value.
    return scope == null ||
        scope is v1_2 && (!scope.b() || scope == composing || scope.c == composing.c)
}
