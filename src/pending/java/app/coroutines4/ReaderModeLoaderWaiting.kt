package app.coroutines4

// ReaderModeLoader.kt's two concurrent blocks, which loadReaderMode awaits before it publishes the
// recommendation, moved aside unchanged: a ProfileSyncCoroutine of the view model, the page source and
// the reader mode (the build's app.collection2.ProfileSyncCoroutine is a multi-kind class of another
// form: captured value, completion, kind) and a ListFactoryHolder of the view model, held nowhere; no
// line tells what either does.

import app.collection2.ProfileSyncCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

    // Both blocks run concurrently. If either fails, awaitAll rethrows and no recommendation is
    // published.
    listOf(
        async(
            block = ProfileSyncCoroutine(
                controller = controller,
                pageSource = savedPage,
                claim = readerMode,
            ),
        ),
        async(
            block = ListFactoryHolder(controller = controller),
        ),
    ).awaitAll()
