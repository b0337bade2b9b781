/*
 * Result variant holding the Throwable e; its Nothing type carries no success value.
 */
package result

data class Failure(val e: Throwable): ReactionResult<Nothing>
