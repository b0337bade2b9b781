/*
 * Game request for a quiz, which carries only an id and attempt.
 */
package app.download2

data class QuizRequest(
    override val id: String,
    override val attempt: Int,
) : GameRequest()
