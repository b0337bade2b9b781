package app.coroutines4

// QuizAnswerHandler.run's answer event, moved aside unchanged: the view model's
// `contentRepository` (`contentrepo.ContentRepository`, with its tracker): app/reader3's view model,
// which the handler runs on, holds none (app.coroutines4's second view model's has no tracker).

        if (card != null) {
            val idKey = if (currentMode is ReaderMode.Edition) "edition_id" else "comic_id"
            viewModel.contentRepository.tracker.trackEvent(
                "quiz_answered",
                mapOf(
                    idKey to currentMode.id,
                    "card_id" to card.id,
                    "question" to card.item.question,
                    "answer" to answerText
                )
            )
        }

