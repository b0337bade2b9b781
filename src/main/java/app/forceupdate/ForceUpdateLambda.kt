/*
 * Bundles several three-argument callbacks in one class. caseIndex selects the case, captured and
 * extra carry the values it closed over, and invoke casts its arguments for that case.
 */
package app.forceupdate

import quiz.answers.DuckQuizAnswers
import app.homepage.AnswerQuiz
import app.homepage.HomepageAdapter
import app.homepage.QuizCard

class ForceUpdateLambda(
  val captured: Any?,
  val extra: Any?,
  val caseIndex: Int,
) : (Any?, Any?, Any?) -> Unit {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    // A caseIndex without a branch does nothing.
    when (caseIndex) {
      4 -> {
        val adapter = captured as HomepageAdapter
        val card = extra as QuizCard
        val answer = p1 as String
        val correct = p2 as Boolean
        val options = p3 as DuckQuizAnswers
        adapter.imageLoaderFactory(
          AnswerQuiz(card.withAnswers(options), answer, correct)
        )
      }

    }
  }
}
