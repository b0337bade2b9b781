package app.coroutines4

// ClickAreaClickHandler.invoke's rating event, moved aside unchanged: `contentrating.ContentRatingHelper`
// (the view model's contentRatingHelper, with its tracker) is in for app.coroutines4's second view
// model, but app/reader3's view model, which the handler runs on, holds none; no file sets one.

        viewModelRef.contentRatingHelper?.let { helper ->
            helper.tracker.trackEvent(
                "clickarea_clicked",
                mapOf(
                    "target_id" to clickAreaId.toString(),
                    "comic_id" to comicId,
                    "edition_id" to editionId
                )
            )
        }
