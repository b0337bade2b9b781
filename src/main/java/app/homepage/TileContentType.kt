package app.homepage

/** What a content tile opens: the category of quizzes, polls, questions (QA) or posts. */
enum class TileContentType { QUIZ, POLL, QA, POST }
