// SplashCallbacks.apply, kinds 9, 10, 11, 16, 17 and its former default (the timestamp branch),
// moved aside unchanged from the when in apply: app.features.FeatureFlagLambda,
// app.audio.CurrentAudioViewModel, app.compose.content.TextFieldState, app.media.TrackGroupKey and
// app.di.FormatUtils are in no file of the build yet.
        9 -> (t as FeatureFlagLambda).timestamp
        10 -> (t as FeatureFlagLambda).data
        11 -> t as CurrentAudioViewModel
        16 -> {
            val state = t as TextFieldState
            val bundle = Bundle()
            val key = TextFieldState.bundleKey
            val items = state.items
            // Each item must be a TrackGroupKey, or the cast throws. The list is sized to items,
            // and input order is kept.
            val list = ArrayList<Parcelable>(items.size)
            val iterator = items.listIterator(0)
            while (iterator.hasNext()) {
                list.add((iterator.next() as TrackGroupKey).toParcelable())
            }
            bundle.putParcelableArrayList(key, list)
            bundle
        }
        17 -> {
            FormatUtils.fail(t)
            // Ensures this branch never returns a value, even if fail returns.
            throw NullPointerException()
        }
        // An unset time (Long.MIN_VALUE + 1) is reported as zero.
        else -> (t as FeatureFlagLambda).timestamp.let { if (it == -9223372036854775807L) 0L else it }
// (imports of the moved kinds: android.os.Bundle, android.os.Parcelable, app.audio.CurrentAudioViewModel,
// app.compose.content.TextFieldState, app.di.FormatUtils, app.features.FeatureFlagLambda, app.media.TrackGroupKey)
