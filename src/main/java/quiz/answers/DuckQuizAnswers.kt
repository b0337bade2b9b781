/*
 * A quiz's answer options and the index of the correct one.
 */
package quiz.answers

data class DuckQuizAnswers(
    val options: List<DuckQuizAnswer>,
    val correctIndex: Int,
)
