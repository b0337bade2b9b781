/*
 * Keeps a two-Int function as a FunctionReferenceImpl; passing any other kind of function makes
 * the cast throw.
 */
package app.compose3

import kotlin.jvm.internal.FunctionReferenceImpl

abstract class FunctionReferenceWrapper(
  f: (Int, Int) -> Int
) {
  val function: FunctionReferenceImpl = f as FunctionReferenceImpl
}
