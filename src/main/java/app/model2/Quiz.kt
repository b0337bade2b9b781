/*
 * Bundles one quiz screen for the reader: its id, optional title and question, images for before
 * and after answering, and its answers.
 */
package app.model2

import quiz.answers.DuckQuizAnswers
import app.ui.ReaderScreen

data class Identifiable(
    val id: String,
    val title: String?,
    val question: String?,
    val questionImage: Image2?,
    val afterAnswerImage: Image2?,
    val answers: DuckQuizAnswers
) : ReaderScreen() {
    /**
     * Labels itself Quiz rather than with the class name.
     */
    override fun toString(): String =
        "Quiz(id=$id, title=$title, question=$question, questionImage=$questionImage, " +
            "afterAnswerImage=$afterAnswerImage, answers=$answers)"
}
