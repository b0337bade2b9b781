package game

/**
 * The answer given on a quiz page (held nowhere in the first commit; written from
 * ConfigurationPickerActivity.updatePage, which asks it isCorrect()).
 */
class GameAnswer(private val correct: Boolean) {
    fun isCorrect(): Boolean = correct
}
