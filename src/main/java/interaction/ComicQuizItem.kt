/*
 * Wraps one QuizInComicItem; ReaderInteractionsMetadata keeps a list of these as its quizzes.
 */
package interaction

import app.feed.model.QuizInComicItem

data class ComicQuizItem(
  val item: QuizInComicItem
)
