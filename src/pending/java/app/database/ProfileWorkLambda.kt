/*
 * Packs many unrelated suspend bodies into one callable type. Each constructor stores a variant
 * number and up to five captured values, and invoke switches on that number to run the matching
 * body, treating its argument as a collector, scope or request. Some bodies build further
 * instances or collectors with another variant, as variant 6 does by wrapping variant 7 in a cold
 * flow. The bodies only read the captured fields and never reassign them; most return Unit, while
 * the two download bodies return Success, Failure or Loading.
 */
package app.database

import androidx.compose.runtime.snapshotFlow
import app.answers.AnswerFunction
import app.answers.AnswerStore
import app.cache.DownloadCache
import app.callbacks.CallbackCollector
import app.catalog.PuzzleCatalog
import app.privovan.result.CodedErrorType
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.OfflineErrorType
import app.privovan.result.Success
import app.common.Functions
import app.content.CombineFunction
import app.content.ContentRepository
import app.content.MapFunction
import app.downloads.FileDownloader
import app.files.FileFunctions
import app.filters.FilterFunction
import app.inputs.InputTask
import app.loaders.AnswerLoadBlock
import app.profiles.ProfileSettingsViewModel
import app.puzzleindexing.PuzzleIndexing
import app.puzzlemodel.Puzzle
import app.puzzleremote.PuzzleService
import app.puzzleremote.RemoteFunction
import app.puzzleremote.RemoteStartBlock
import app.puzzlescreen.PuzzleScreenModel
import app.readers.StateReader
import app.requests.DownloadRequest
import app.shared.ForwardingCollector
import app.shared.SharedBlock
import app.solver.PuzzleSolver
import app.solver.SolverCollector
import app.storage.StorageDirectory
import app.transfers.DownloadBlock
import be.garnolin.privacy.privacygatesdk.SharedFunction
import kotlin.jvm.functions.Function3
import app.scroll.j3_2
import app.scroll.p2_2
import app.scroll.w1_2
import app.scroll.w_2
import app.scroll.y2_2
import app.scroll.z_2
import kotlinx.coroutines.Job
import `is`.j_2
import `is`.n_2
import `is`.s_2
import app.state.b1_2
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import q0.i1_2
import q0.m0_2
import q0.p0_2
import wr.m_2
import y.q1_2
import y.r0_2
import y.y0_2

/**
 * Suspend block shared by several call sites; [variant] selects which body runs
 * and the captured values are kept in the remaining properties.
 */
class ProfileWorkLambda : suspend (Any?) -> Any? {
    /**
     * Chooses the branch in invoke. Numbers 0 to 14 each have their own branch, and any other
     * number falls to the final input-session branch. For example, the cache constructor fixes it
     * at 12.
     */
    val variant: Int
    /**
     * Read only by variants 4, 8, 9, 13 and 14; the other constructors leave it null.
     */
    var target: Any? = null
    var source: Any? = null
    /**
     * Every constructor assigns this and argument, so both are always set, though either may hold
     * null.
     */
    val owner: Any?
    var key: Any? = null
    val argument: Any?

    constructor(puzzle: Puzzle, solver: PuzzleSolver, catalog: PuzzleCatalog, id: String, list: List<*>) {
        variant = 4
        target = puzzle
        source = solver
        owner = catalog
        key = id
        argument = list
    }

    /**
     * Sets up variant 12. The DownloadRequest arrives later as the invoke argument, and
     * directoryName names a folder under the cache's storage directory.
     */
    constructor(cache: DownloadCache, directoryName: String) {
        variant = 12
        owner = cache
        argument = directoryName
    }

    /**
     * The caller picks the variant, so the values must match what that branch casts them to, or
     * invoke throws ClassCastException.
     */
    constructor(source: Flow<*>, key: String, owner: Any?, argument: Any?, variant: Int) {
        this.variant = variant
        this.source = source
        this.key = key
        this.owner = owner
        this.argument = argument
    }

    /**
     * Sets up variant 5, which reads the view model from key rather than owner.
     */
    constructor(viewModel: ProfileSettingsViewModel, profile: Profile, theme: AppTheme) {
        variant = 5
        key = viewModel
        owner = profile
        argument = theme
    }

    constructor(target: Any?, source: Any?, key: Any?, owner: Any?, argument: Any?, variant: Int) {
        this.variant = variant
        this.target = target
        this.source = source
        this.key = key
        this.owner = owner
        this.argument = argument
    }

    constructor(source: Any?, key: Any?, owner: Any?, argument: Any?, variant: Int) {
        this.variant = variant
        this.source = source
        this.key = key
        this.owner = owner
        this.argument = argument
    }

    constructor(owner: Any?, key: String, argument: Any?, variant: Int) {
        this.variant = variant
        this.owner = owner
        this.key = key
        this.argument = argument
    }

    constructor(key: String, source: Any?, owner: Any?, argument: Any?, variant: Int) {
        this.variant = variant
        this.key = key
        this.source = source
        this.owner = owner
        this.argument = argument
    }

    constructor(pointerScope: o2.w_2, onGesture: Function3<*, *, *, *>, onEvent: kotlin.jvm.functions.Function1<*, *>, state: w1_2) {
        variant = 3
        source = pointerScope
        key = onGesture
        owner = onEvent
        argument = state
    }

    /**
     * Sets up variant 14; the target state goes into target and the transition into argument.
     */
    constructor(seekable: y0_2, targetState: Any?, transition: q1_2) {
        variant = 14
        owner = seekable
        target = targetState
        argument = transition
    }

    /**
     * Needed because casts to generic types such as Flow<Any?> and FlowCollector<Any?> cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        when (variant) {
            // Collects the captured flow to completion, passing each value to a
            // ForwardingCollector built from the receiver and captured slots with mode 1.
            0 -> {
                (source as Flow<Any?>).collect(ForwardingCollector(receiver, key, owner, argument, 1))
                return Unit
            }
            // The receiver is the downstream collector. Stored and loaded observations for the
            // same id are merged, mapped, and re-emitted, so this suspends for as long as the
            // combined flow runs.
            1 -> {
                val id = key as String
                val repository = owner as ContentRepository
                val collector = receiver as FlowCollector<Any?>
                val stored = repository.observe(id)
                val loaded = repository.observeWith(id, argument as List<Any?>)
                // combine waits until both flows have emitted once, then emits again on every
                // later value from either one.
                val combined = combine(stored, loaded, CombineFunction(3, null, 0))
                Functions.mapEach(MapFunction(2, null, 0), combined).collect(EmitCollector(collector, 1))
                return Unit
            }
            2 -> {
                val wrapper = owner as w_2
                val selection = key as z_2
                val state = source as j3_2
                val scope = receiver as p2_2
                // state.e is assigned before state.a runs, so anything state.a triggers already
                // sees the value built from selection and wrapper.
                state.e = z_2.A0(selection, wrapper)
                state.a(
                    SharedBlock(selection, state, argument as Job, scope),
                    SharedFunction(selection, state, wrapper, 1)
                )
                return Unit
            }
            3 -> {
                val scope = receiver as CoroutineScope
                // Hands the pointer scope to awaitGestures together with a y2_2 that captures the
                // receiver scope, both callbacks and the state.
                CoroutineFunctions.awaitGestures(
                    source as o2.w_2,
                    y2_2(scope, key as Function3<*, *, *, *>, owner as kotlin.jvm.functions.Function1<*, *>, argument as w1_2, null)
                )
                return Unit
            }
            4 -> {
                val puzzle = target as Puzzle
                val solver = source as PuzzleSolver
                val catalog = owner as PuzzleCatalog
                val emitted = kotlin.jvm.internal.z_2()
                val indices = PuzzleIndexing.indices(puzzle)
                val indexValues: Iterable<Int> = PuzzleIndexing.indices(puzzle)
                val tags = puzzle.tags
                // A null tag list counts as empty, so selectedTag can be null and every index then
                // maps to null.
                val mappedTags = m_2.E(
                    m_2.z(m_2.E((tags ?: emptyList()).asSequence(), AnswerFunction(3)), RemoteFunction(27)),
                    FilterFunction(23)
                )
                val selectedTag = mo.r_2.F0(m_2.G(mappedTags.filter(FilterFunction(24)))) as String?
                // Every index starts out with the same selected tag.
                val answers = indexValues.associateWith { selectedTag }
                // The new store is fetched before the old one is closed and replaced, so
                // solver.store afterwards refers to the store this run loads from.
                val store: AnswerStore = solver.storeProvider.get()
                solver.store?.close()
                solver.store = store
                // With no indices, no load is started and a single Success of an empty list stands
                // in for the answers.
                val answerFlow: Flow<Any?> = if (indices.isEmpty()) {
                    j_2(0, Success(emptyList<Any?>()))
                } else {
                    flow(AnswerLoadBlock(store, indices, answers, null, 14))
                }
                val selection = solver.selectionProvider.get()
                val entries = catalog.entries()
                val selectionState = selection.state
                // The selection is reset only when the puzzle changes. The ids then come from the
                // existing selectedIds, else from the default variant's id, else from every
                // catalog entry. For example, with no selectedIds and variants a and b where b is
                // default, the result is ["b"].
                if (selection.puzzle != puzzle) {
                    selection.select(null)
                    selection.puzzle = puzzle
                    var ids = selection.selectedIds
                    if (ids == null) {
                        val defaultId = puzzle.variants.firstOrNull { it.isDefault }?.id
                        ids = if (defaultId != null) listOf(defaultId) else null
                        if (ids == null) {
                            ids = entries.map { it.id }
                        }
                    }
                    selection.select(ids)
                }
                // Pairs the answers with the selection state, so SolverCollector receives a new
                // pair whenever either one changes.
                n_2.i(combine(answerFlow, selectionState, CombineFunction(3, null, 3)))
                    .collect(SolverCollector(emitted, solver, catalog, puzzle, key as String, argument as List<*>))
                return Unit
            }
            5 -> {
                val collector = receiver as FlowCollector<Any?>
                val viewModel = key as ProfileSettingsViewModel
                val profile = owner as Profile
                val theme = argument as AppTheme
                // Writes the theme name for the profile id through the theme dao's database and
                // blocks until the write returns.
                val result = runCatching {
                    val dao = viewModel.themeDao
                    val profileId = profile.id
                    val themeName = theme.name
                    androidx.room.util.performBlocking(dao.database, false, true, SharedBlock(17, dao, profileId, themeName, false))
                    Unit
                }
                // Exactly one value is emitted: the coded failure if the block threw, otherwise
                // Success(Unit).
                if (result.exceptionOrNull() != null) {
                    collector.emit(Functions.failure(CodedErrorType("FAILED_TO_UPDATE_THEME")))
                }
                if (result.isSuccess) {
                    collector.emit(Success(Unit))
                }
                return Unit
            }
            6 -> {
                val id = key as String
                val collector = receiver as FlowCollector<Any?>
                timber.log.Timber.d("Fetching puzzle $id...")
                val service = (source as PuzzleScreenModel).service as PuzzleService
                val query = owner as Map<*, *>
                // A cold flow, so every collection builds a new variant 7 instance and calls
                // fetchPuzzle again.
                val request = flow<Any?> { ProfileWorkLambda(service, id, query, 7).invoke(this) }
                // The request flow is wrapped by s_2 with RemoteStartBlock, and each result goes
                // to the receiver through CallbackCollector along with the captured callback.
                s_2(RemoteStartBlock(2, null, 3), request).collect(CallbackCollector(collector, argument as kotlin.jvm.functions.Function1<*, *>, 1))
                return Unit
            }
            7 -> {
                val collector = receiver as FlowCollector<Any?>
                // Emits exactly one value, the fetched puzzle, and then completes.
                val puzzle = (owner as PuzzleService).fetchPuzzle(key as String, argument as Map<*, *>)
                collector.emit(puzzle)
                return Unit
            }
            8 -> {
                val state = target as p0_2
                try {
                    // snapshotFlow emits again whenever a snapshot state read by StateReader
                    // changes. The finally block runs m0_2.h(state) whether collection ends, fails
                    // or is cancelled.
                    snapshotFlow(StateReader(source as b1_2, 8))
                        .collect(ForwardingCollector(state, key, owner, argument, 7))
                } finally {
                    m0_2.h(state)
                }
                return Unit
            }
            9 -> {
                val requester = target as n0.b_2
                val value = source as k3.x_2
                val delegate = (key as p0_2).a
                val layout = (owner as i1_2).a
                val offsetMapping = argument as k3.r_2
                // If the offset is below the text length F, layout.b gets the offset itself. If it
                // is at or past the end, layout.b gets offset - 1. Only an offset of 0 at the end
                // uses the fallback box. For example, length 5 and offset 5 call layout.b(4),
                // while length 0 and offset 0 reach the fallback.
                val offset = offsetMapping.r(f3.o0_2.e(value.b))
                val bounds = if (offset < layout.a.a.F.length) {
                    layout.b(offset)
                } else if (offset != 0) {
                    layout.b(offset - 1)
                } else {
                    // Empty text: a one pixel wide box of the default line height.
                    val size = q0.y0_2.b(delegate.b, delegate.g, delegate.h)
                    // The low 32 bits of size, converted to Float, give the fourth coordinate.
                    b2.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                requester.a(bounds)
                return Unit
            }
            10 -> {
                (source as Flow<Any?>).collect(ForwardingCollector(receiver, key, owner, argument, 8))
                return Unit
            }
            11 -> {
                val fileName = argument as String
                val downloader = source as FileDownloader
                // A null url returns the offline failure at once, before any file path is built.
                val url = key as String? ?: return Functions.failure(OfflineErrorType)
                // The file ends up at <storage>/PROFILE/<owner>/<fileName>, with owner as the
                // folder name.
                val profileDirectory = File(downloader.storage.directory(), "PROFILE")
                val directory = File(profileDirectory, owner as String)
                val destination = FileFunctions.childFile(directory, fileName)
                // The download runs on the downloader's dispatcher, so this coroutine only
                // suspends while it is in progress.
                val outcome = withContext(
                    downloader.dispatcher,
                    DownloadBlock(downloader, url, destination, null, 3)
                )
                // Success becomes the destination path, Failure keeps its error, and any other
                // outcome is reported as Loading.
                return when (outcome) {
                    is Success<*> -> Success(FileFunctions.childFile(directory, fileName).path)
                    is Failure -> Functions.failure(outcome.error)
                    else -> Loading()
                }
            }
            12 -> {
                val cache = owner as DownloadCache
                val request = receiver as DownloadRequest
                val directory = File((cache.storage as StorageDirectory).directory(), argument as String)
                // The request id as text is the file name, so request id 42 is stored as "42" in
                // the directory.
                val name = request.id.toString()
                // If that file already exists, its path is returned without downloading, so
                // repeated requests for the same id reuse the file on disk.
                if (FileFunctions.containsFiles(directory, listOf(name))) {
                    timber.log.Timber.i("DownloadRequest has been downloaded before, skipping...")
                    return Success(FileFunctions.childFile(directory, name).path)
                }
                val downloader = cache.downloader as FileDownloader
                val destination = FileFunctions.childFile(directory, name)
                val outcome = withContext(
                    downloader.dispatcher,
                    DownloadBlock(downloader, request.url, destination, null, 3)
                )
                return when (outcome) {
                    is Success<*> -> Success(FileFunctions.childFile(directory, name).path)
                    is Failure -> Functions.failure(outcome.error)
                    else -> Loading()
                }
            }
            13 -> {
                val request = target as nb.j_2
                // Passes request both first and fourth, and turns argument into a flag that is
                // true only when argument is non-null.
                return fb.i_2(
                    request,
                    (source as xa.r_2).d.a,
                    0,
                    request,
                    key as ob.i_2,
                    owner as xa.f_2,
                    argument != null
                ).a()
            }
            14 -> {
                val transition = argument as q1_2
                val targetState = target
                val seekable = owner as y0_2
                val previous = seekable.G.getValue()
                // The calls below run only when the target differs from the value held in G. They
                // run in this order and end by storing the target in G, so repeating the same
                // target skips them.
                if (targetState != previous) {
                    y0_2.O1(seekable)
                    seekable.X1(0.0f)
                    transition.p(targetState)
                    transition.n(0L)
                    seekable.G1(previous)
                    seekable.G.setValue(targetState)
                }
                val mutex = seekable.O
                mutex.g()
                val pending: Any?
                try {
                    pending = seekable.I
                } finally {
                    mutex.b(null)
                }
                if (targetState != pending) {
                    // Long.MIN_VALUE in Q selects the coroutine-context path with T; any other
                    // value calls S1.
                    if (seekable.Q == Long.MIN_VALUE) {
                        j1.y_2.t(coroutineContext).f0(seekable.T)
                    } else {
                        seekable.S1()
                    }
                    y0_2.R1(seekable)
                }
                val targetHolder = seekable.H
                val fraction = seekable.M
                // Returns early when H already holds the target, so none of the steps below run.
                if (targetHolder.getValue() == targetState) {
                    return Unit
                }
                // The animation is set up only when the fraction is still below 1.
                if (fraction.h() < 1.0f) {
                    var animation = seekable.S
                    // A new r0_2 is created when none exists. An existing animation is reset only
                    // when its b is set; one with b null is left as it is.
                    if (animation == null || animation.b != null) {
                        val spec = if (animation != null) animation.b else null
                        var velocity = y0_2.W
                        if (spec != null) {
                            val current = animation!!
                            velocity = spec.p(current.a, current.e, y0_2.X, current.f ?: velocity) as y.k
                        } else if (animation != null && animation.a != 0L) {
                            val durationNanos = animation.g
                            val seconds = (if (durationNanos == Long.MIN_VALUE) seekable.K else durationNanos) / 1E9f
                            if (!(seconds <= 0.0f)) {
                                velocity = y.k(1.0f / seconds)
                            }
                        }
                        if (animation == null) {
                            animation = r0_2()
                        }
                        val initialValue = animation.e
                        animation.b = null
                        animation.c = false
                        animation.d = fraction.h()
                        initialValue.e(0, fraction.h())
                        val totalNanos = seekable.K
                        animation.g = totalNanos
                        animation.a = 0L
                        animation.f = velocity
                        // The remaining time is proportional to the unfinished fraction. For
                        // example, K = 300,000,000 ns and fraction 0.25 give h = 225,000,000.
                        animation.h = ((1.0 - fraction.h()) * totalNanos).roundToLong()
                        seekable.S = animation
                    }
                }
                // Reached whenever H did not already hold the target, whether or not the animation
                // was set up above.
                y0_2.P1(seekable)
                seekable.G1(targetState)
                y0_2.Q1(seekable)
                seekable.X1(0.0f)
                return Unit
            }
            else -> {
                // Input-session body, used for every variant number without its own branch.
                val scope = receiver as CoroutineScope
                val adapter = owner as z0.b_2
                val session = source as v2.u0_2
                val view = session.E
                val inputMethodManager = z0.h_2(view)
                val request = z0.m_2(session.E, z0.a_2(argument as z0.i_2), inputMethodManager)
                // InputTask is launched in the receiver scope only while y0.b_2.a is true.
                if (y0.b_2.a) {
                    scope.launch(block = InputTask(adapter, inputMethodManager, null, 23))
                }
                (key as kotlin.jvm.functions.Function1<Any?, Any?>?)?.invoke(request)
                adapter.c = request
                try {
                    // Runs until the session is cancelled.
                    return session.a(request)
                } finally {
                    // adapter.c is cleared however session.a ends, including by cancellation, so
                    // it holds a request only while the session runs.
                    adapter.c = null
                }
            }
        }
    }
}
