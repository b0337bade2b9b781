package game

/**
 * The answer given on a quiz page (ConfigurationPickerActivity.updatePage asks it isCorrect()).
 */
class GameAnswer(private val correct: Boolean) {
    fun isCorrect(): Boolean = correct
}
