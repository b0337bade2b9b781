// Kinds of app.scroll.HomepageViewModel moved aside unchanged, so that its kind 1 (the stored
// profiles synced with the backend's list) could come in: kind 0 (Compose's pointer snap, on
// shortened Compose names `o2.w_2`, `c0.*`, `v2.o0_2`), kind 2 (the podcast bookmarks, over
// `bookmarks.PodcastBookmarkRepository` and the `bookmarkstorage` DAOs and queries, held nowhere,
// on shortened Room names `s8.g0_2`, `s8.d_2`), kind 3 (WorkManager's delegated worker, on `y9.*`,
// `ja.*`, `fs.e0_2`, `b3.a_2`), kind 4 (Coil's network fetcher, on `jb.*`, `cb.j_2`, `ab.h_2`) and
// the other kinds (a channel's conflation, on `hs.*`, `x8.f_2`): library code under shortened names,
// and the bookmarks' names held nowhere. They go back into the class when what they name comes in.

// Imports of these pieces:
// import android.os.CancellationSignal
// import podcast.bookmark.PodcastBookmarkCore
// import podcast.bookmark.PodcastBookmarkMeta
// import bookmarks.PodcastBookmark
// import bookmarks.PodcastBookmarkRepository
// import bookmarkstorage.CachedPodcastBookmarkDaoImpl
// import bookmarkstorage.CachedPodcastBookmarkQuery
// import bookmarkstorage.PodcastBookmarkDaoImpl
// import bookmarkstorage.PodcastBookmarkQuery
// import java.util.concurrent.CancellationException
// import java.util.concurrent.atomic.AtomicInteger
// import kotlin.jvm.internal.Ref
// import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
// import profilestorage.ProfileDaoWrite


// From HomepageViewModel's constructors:
    constructor(
        pointerScope: o2.w_2,
        block: kotlin.jvm.functions.Function3,
        firstCallback: kotlin.jvm.functions.Function1,
        secondCallback: kotlin.jvm.functions.Function1,
        thirdCallback: kotlin.jvm.functions.Function1
    ) : this(0, pointerScope, block, firstCallback, secondCallback, thirdCallback)



    constructor(repository: PodcastBookmarkRepository) :
        this(2, null, null, null, null, repository)

    constructor(delegate: y9.s_2, tracker: ac.d_2, workSpec: ga.n_2) :
        this(3, null, null, delegate, tracker, workSpec)

    /**
     * Arguments shift by one slot here: first stays null, so runMediaBody and runEditionSync read
     * their inputs from second onward.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, null, first, second, third, fourth)



// From HomepageViewModel.invoke, its when:
        0 -> runSnap(receiver)
        1 -> runProfiles()
        2 -> runBookmarks()
        3 -> runWorker(receiver)
        4 -> runMediaBody(receiver)
        else -> runEditionSync(receiver)


// From HomepageViewModel:
    private suspend fun runSnap(receiver: Any?): Any? {
        val pointerScope = first as o2.w_2
        val scope = receiver as kotlinx.coroutines.CoroutineScope
        val tracker = c0.w1_2(pointerScope)
        val block = c0.a3_2(
            scope,
            second as kotlin.jvm.functions.Function3,
            third as kotlin.jvm.functions.Function1,
            fourth as kotlin.jvm.functions.Function1,
            fifth as kotlin.jvm.functions.Function1,
            tracker,
            null
        )
        v2.o0_2.h(pointerScope, block)
        return Unit
    }



    private suspend fun runBookmarks(): Any? {
        val cache = fifth as PodcastBookmarkRepository
        val bookmarkDao = cache.bookmarkDao as PodcastBookmarkDaoImpl
        val allQuery = s8.g0_2.b(0, "\n            SELECT * FROM PodcastBookmark\n        ")
        val content = s8.d_2.a.s(
            bookmarkDao.db,
            CancellationSignal(),
            PodcastBookmarkQuery(bookmarkDao, allQuery, 0)
        ) as Iterable<PodcastBookmarkCore>
        val output = ArrayList<PodcastBookmark>()
        // Each stored bookmark triggers its own lookup in PodcastBookmarkCached, so this costs one
        // query per bookmark.
        for (entry in content) {
            val cachedDao = cache.cachedBookmarkDao as CachedPodcastBookmarkDaoImpl
            val mcId = entry.mcId
            val cachedQuery = s8.g0_2.b(
                1,
                "\n            SELECT * FROM PodcastBookmarkCached\n            WHERE mcId = ?\n            LIMIT 1\n        "
            )
            // The query has a single placeholder at index 1; a bookmark without an mcId takes the
            // first branch instead of binding a string.
            if (mcId == null) {
                cachedQuery.i(1)
            } else {
                cachedQuery.s(1, mcId)
            }
            val element = s8.d_2.a.s(
                cachedDao.db,
                CancellationSignal(),
                CachedPodcastBookmarkQuery(cachedDao, cachedQuery, 1)
            ) as PodcastBookmarkMeta
            val resultType = PodcastBookmark(
                mcId = entry.mcId,
                timestampAdded = entry.timestampAdded,
                title = element.title,
                description = element.description,
                imageUrl = element.imageUrl,
                contentAccessCategory = when (element.contentAccessCategory) {
                    "PAYWALL" -> ContentAccessCategory.PayWall
                    "FREE" -> ContentAccessCategory.Free
                    "LOGINWALL" -> ContentAccessCategory.LoginWall
                    else -> ContentAccessCategory.default
                },
                duration = element.duration,
                episode = element.episode,
                season = element.season,
                publicationTimestamp = element.publicationTimestamp,
                seriesName = element.seriesName
            )
            output.add(resultType)
        }
        return output
    }

    private suspend fun runWorker(receiver: Any?): Any? {
        val delegate = third as y9.s_2
        val scope = receiver as kotlinx.coroutines.CoroutineScope
        // -256 means that no value has been set yet.
        val results = AtomicInteger(-256)
        val future = delegate.b()
        val job = fs.e0_2.A(
            scope,
            null,
            null,
            b3.a_2(fourth as ac.d_2, fifth as ga.n_2, results, future, null, 20),
            3
        )
        try {
            return fe.x7_2.a(future) as y9.r_2
        } catch (e: CancellationException) {
            y9.t_2.e().b(ja.f_2.a, "Delegated worker ${delegate.javaClass} was cancelled", e)
            // A result counts as present only when it has moved away from the -256 marker.
            val isSet = results.get() != -256
            // The cancellation becomes a different exception only when the future was cancelled
            // and a result was recorded; otherwise the original exception is rethrown.
            if (future.isCancelled && isSet) {
                throw ja.a_2(results.get())
            }
            throw e
        } catch (e: Throwable) {
            y9.t_2.e().b(
                ja.f_2.a,
                "Delegated worker ${delegate.javaClass} threw exception in startWork.",
                e
            )
            throw e
        } finally {
            // This runs on every exit, including a normal return, so the job started above is
            // always handled here.
            job.j(null)
        }
    }

    private suspend fun runMediaBody(receiver: Any?): Any? {
        val snapshot = second as Ref.ObjectRef<Any?>
        val fetcher = third as jb.n_2
        val cachedResponse = fourth as Ref.ObjectRef<Any?>
        val url = fetcher.a
        val response = receiver as jb.q_2
        snapshot.element = jb.n_2.c(
            fetcher,
            snapshot.element as bb.g_2?,
            cachedResponse.element as jb.q_2?,
            response
        )
        val current = snapshot.element
        if (current != null) {
            cachedResponse.element = fetcher.i(current as bb.g_2)
            val source = fetcher.h(snapshot.element!! as bb.g_2)
            // The content type comes from the response just stored in cachedResponse, not from the
            // incoming one.
            val contentType = (cachedResponse.element as jb.q_2?)?.d?.a()
            // Both returned results use NETWORK as their source.
            return cb.j_2(source, jb.n_2.f(url, contentType), ab.h_2.NETWORK)
        }
        // A response that reaches this point without a body fails with IllegalStateException.
        val body = response.e ?: throw IllegalStateException("body == null")
        val buffer = fe.da_2.g(body) as si0.i_2
        if (buffer.F > 0L) {
            val source = ee.g1_2.b(buffer, fetcher.e())
            return cb.j_2(source, jb.n_2.f(url, response.d!!.a()), ab.h_2.NETWORK)
        }
        // Null is returned when there is no snapshot and the check on the buffer fails.
        return null
    }

    private suspend fun runEditionSync(receiver: Any?): Any? {
        val scope = receiver as kotlinx.coroutines.CoroutineScope
        val channel = second as hs.l_2
        val iterator = channel.iterator()
        while (iterator.b()) {
            val received = iterator.c()
            // Prefer a newer value that is already waiting in the channel.
            val latest = hs.o_2.a(channel.c()) ?: received
            fs.e0_2.A(
                scope,
                null,
                null,
                x8.f_2(latest, third as y.b_2, fourth as j1.b1_2, fifth as j1.b1_2, null),
                3
            )
        }
        return Unit
    }
