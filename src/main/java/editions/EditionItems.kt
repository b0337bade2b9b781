package editions

import app.privovan.result.Result

/**
 * The years with editions, as loaded (Loading, Success of the EditionYear list, or Failure):
 * app.util3.EditionComposables takes it from the year overview's view state, and EditionPageLambda
 * passes that Result.
 */
typealias EditionItems = Result<*>
