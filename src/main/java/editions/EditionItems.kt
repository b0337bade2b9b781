package editions

import app.privovan.result.Result

/**
 * Held nowhere in the first commit; written from its callers (app.util3.EditionComposables, which
 * takes it from the year overview's view state, and EditionPageLambda, which passes that Result):
 * the years with editions, as loaded (Loading, Success of the EditionYear list, or Failure).
 */
typealias EditionItems = Result<*>
