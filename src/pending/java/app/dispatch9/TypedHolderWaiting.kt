package app.dispatch9
import androidx.fragment.app.v0_2
import com.google.android.gms.internal.measurement.l1_2
import edition.Comic
import edition.Edition
import edition.ReadState
import app.util3.ce_2
import app.util3.eb_2
import app.compose.content.g2_2
import game.GameType
import gameprogress.GameProgress
import gamestate.DeleteGameStateBlock
import gamestate.GameStateDao
import gamestate.GameStateEntity
import gamestate.InsertGameStateBlock
import evbevan.EvbevanState
import app.state.k1_2
import json.FoundItemsParser
import json.SudokuBoardParser
import lr.a0_2
import lr.k0_2
import lr.p_2
import lr.w_2
import lr.z0_2
import mapper.ComicMapper
import mo.r_2
import app.typesystem.f_2
import nr.l_2
import or.e_2
import p7.k
import pe.g_2
import preferences.GenericPreferences
import app.database3.q_2
import repository.Repository
import rp.u0_2
import app.compose3.p0_2
import app.quarozo.g0_2
import app.quarozo.h_2
import service.Service
import storage.DownloadStorage
import sudoku.SudokuState
import u2.i0_2
import u2.i1_2
import u4.c1_2
import u4.e1_2
import util.ComicStates
import util.JsonStringLists
import util.PageMapper
import v2.o0_2
import vs.f1_2
import vs.g1_2
import vs.n0_2
import vs.s1_2
import wordfinder.WordFinderState
import x5.l0_2
import x5.o_2
import xf.j_2
import z7.v_2
import z7.y_2
import zoekplaat.ZoekplaatState

// Kinds and members of app.dispatch9.TypedHolder whose classes are not in the build yet, moved here
// unchanged (s3 brief, "moving kinds aside"). Each piece goes back into TypedHolder as soon as what
// it names is in the build. Imports: those of TypedHolder.kt, and those above this comment.

// TypedHolder: the supertypes of its header (shortened names of library interfaces that the build
// does not hold); their overrides wait below. The header was:
// class TypedHolder(@JvmField val kind: Int) :
//     s1_2,
//     g1_2,
//     pe.c_2,
//     mr.b_2,
//     k,
//     pb.c_2,
//     h_2,
//     y_2
// {

// TypedHolder: constructor(owner: v0_2, callback: yd.e_2) : this(11) (names classes or members the build does not hold), moved here unchanged
    constructor(owner: v0_2, callback: yd.e_2) : this(11) {
        second = callback
        val observer = wg.b_2(this)
        (owner.E as l1_2).f(observer)
        first = HashSet<Any?>()
    }

// TypedHolder: constructor(task: wf.e_2) : this(10) (names classes or members the build does not hold), moved here unchanged
    constructor(task: wf.e_2) : this(10) {
        second = Handler(Looper.getMainLooper())
        first = task
    }

// TypedHolder: constructor(source: wn.c_2, genericPreferences: GenericPrefe (names classes or members the build does not hold), moved here unchanged
    constructor(source: wn.c_2, genericPreferences: GenericPreferences) : this(7) {
        first = source
        second = genericPreferences
    }

// TypedHolder: constructor(service: Service, client: kotlinx.coroutines.Cor (names classes or members the build does not hold), moved here unchanged
    constructor(service: Service, client: kotlinx.coroutines.CoroutineDispatcher) : this(25) {
        first = service
        second = client
    }

// TypedHolder: constructor(comicRepository: Repository, editionRepository: (names classes or members the build does not hold), moved here unchanged
    constructor(comicRepository: Repository, editionRepository: Repository) : this(24) {
        first = comicRepository
        second = editionRepository
    }

// TypedHolder: constructor(profileRepository: ProfileRepository, gameStateD (names classes or members the build does not hold), moved here unchanged
    constructor(profileRepository: ProfileRepository, gameStateDao: GameStateDao) : this(1) {
        first = gameStateDao
        second = profileRepository
    }

// TypedHolder: constructor(matchingTypeConstructors: HashMap<*, *>?, equali (names classes or members the build does not hold), moved here unchanged
    constructor(matchingTypeConstructors: HashMap<*, *>?, equalityAxioms: mr.c_2) : this(14) {
        first = matchingTypeConstructors
        second = equalityAxioms
    }

// TypedHolder: constructor(state: i0_2, layoutResult: p0_2) : this(5) (names classes or members the build does not hold), moved here unchanged
    constructor(state: i0_2, layoutResult: p0_2) : this(5) {
        first = state
        second = j1.y_2.v(layoutResult)
    }

// TypedHolder: constructor(closedCaptionFormats: List<*>) : this(21) (names classes or members the build does not hold), moved here unchanged
    constructor(closedCaptionFormats: List<*>) : this(21) {
        first = closedCaptionFormats
        second = arrayOfNulls<g0_2>(closedCaptionFormats.size)
    }

// TypedHolder: constructor() : this(16) (names classes or members the build does not hold), moved here unchanged
    constructor() : this(16) {
        first = z_2()
        second = y7.a_2()
    }

// TypedHolder: constructor(timestampAdjuster: f0_2) : this(19) (names classes or members the build does not hold), moved here unchanged
    constructor(timestampAdjuster: f0_2) : this(19) {
        first = timestampAdjuster
        second = z_2()
    }

// TypedHolder: constructor(registry: s6.k, listener: vi.b_2) : this(12) (names classes or members the build does not hold), moved here unchanged
    constructor(registry: s6.k, listener: vi.b_2) : this(12) {
        second = registry
        first = listener
    }

// TypedHolder: constructor(bounds: WindowInsetsAnimation.Bounds) : this(6) (names classes or members the build does not hold), moved here unchanged
    constructor(bounds: WindowInsetsAnimation.Bounds) : this(6) {
        first = e1_2.g(bounds)
        second = e1_2.f(bounds)
    }

// TypedHolder: constructor(extractor: z7.a0_2) : this(20) (names classes or members the build does not hold), moved here unchanged
    constructor(extractor: z7.a0_2) : this(20) {
        second = extractor
        first = a6.y_2(4, ByteArray(4))
    }

// TypedHolder: private fun parseTypeZero(value: String): Any? (names classes or members the build does not hold), moved here unchanged
    private fun parseTypeZero(value: String): Any? {
        try {
            val json = JSONObject(value)
            val elapsedTime = json.getLong("elapsedTime")
            val array = json.getJSONArray("generatedList")
            val generatedList = JsonStringLists.toList(array)
            val foundItems = JsonStringLists.toList(json.getJSONArray("foundItems"))
            return EvbevanState(elapsedTime, generatedList, foundItems)
        } catch (exception: JSONException) {
            qj0.d_2.a.e(exception, "Failed to parse evbevan saved data $value ${exception.message}")
        }
        return null
    }

// TypedHolder: private fun parseTypeOne(value: String): Any? (names classes or members the build does not hold), moved here unchanged
    private fun parseTypeOne(value: String): Any? {
        try {
            val json = JSONObject(value)
            val elapsedTime = json.getLong("elapsedTime")
            val array = json.getJSONArray("generatedList")
            val generatedList = JsonStringLists.toList(array)

            val foundItems = FoundItemsParser.parse(json.getJSONArray("foundItems"))

            return ZoekplaatState(elapsedTime, generatedList, foundItems)
        } catch (exception: JSONException) {
            qj0.d_2.a.e(exception, "Failed to parse zoekplaat saved data $value ${exception.message}")
        }
        return null
    }

// TypedHolder: private fun parseTypeTwo(value: String): Any? (names classes or members the build does not hold), moved here unchanged
    private fun parseTypeTwo(value: String): Any? {
        try {
            val json = JSONObject(value)
            val elapsedTime = r3.j_2.n0(json.getLong("elapsedTime"), yr.c_2.MILLISECONDS)
            val array = json.getJSONArray("board")
            val board = SudokuBoardParser.parse(array)
            return SudokuState(elapsedTime, board)
        } catch (exception: JSONException) {
            qj0.d_2.a.e(exception, "Failed to parse suducku saved data $value ${exception.message}")
        }
        return null
    }

// TypedHolder: private fun parseTypeThree(value: String): Any? (names classes or members the build does not hold), moved here unchanged
    private fun parseTypeThree(value: String): Any? {
        try {
            val json = JSONObject(value)
            val elapsedTime = json.getLong("elapsedTime")
            val boardJson = json.getJSONArray("board")

            // Convert 2D JSONArray to 2D ArrayList<String>
            val board = ArrayList<ArrayList<String>>()
            for (i1 in 0 until boardJson.length()) {
                val boardRow: JSONArray = boardJson.getJSONArray(i1)
                val row = ArrayList<String>()
                for (j in 0 until boardRow.length()) {
                    row.add(boardRow.getString(j))
                }
                board.add(row)
            }

            val words = JsonStringLists.toList(json.getJSONArray("words"))

            return WordFinderState(elapsedTime, board, words)
        } catch (exception: JSONException) {
            qj0.d_2.a.e(exception, "Failed to parse wordfinder saved data $value ${exception.message}")
        }
        return null
    }

// TypedHolder: override fun A(task: g_2) (names classes or members the build does not hold), moved here unchanged
    override fun A(task: g_2) {
        val source = first as j_2
        val listener = second as pe.h_2
        synchronized(source.f) {
            source.e.remove(listener)
        }
    }

// TypedHolder: override fun A0(type: p_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun A0(type: p_2): a0_2 {
        return eb_2.Y(type)
    }

// TypedHolder: override fun B(type: e_2, constructor: or.h_2) (names classes or members the build does not hold), moved here unchanged
    override fun B(type: e_2, constructor: or.h_2) {}

// TypedHolder: override fun B0(type: or.d_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun B0(type: or.d_2): Boolean {
        return eb_2.W(I(type)) != eb_2.W(b0(type))
    }

// TypedHolder: override fun C(arguments: or.g_2): Int (names classes or members the build does not hold), moved here unchanged
    override fun C(arguments: or.g_2): Int {
        if (arguments is e_2) {
            return eb_2.b(arguments as or.d_2)
        }
        if (arguments !is or.a_2) {
            throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }
        return arguments.size
    }

// TypedHolder: override fun C0(type: e_2): Collection<*> (names classes or members the build does not hold), moved here unchanged
    override fun C0(type: e_2): Collection<*> {
        return eb_2.R(this, type)
    }

// TypedHolder: override fun D(constructor: or.h_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun D(constructor: or.h_2): Boolean {
        return eb_2.x(constructor)
    }

// TypedHolder: override fun D0(type: or.d_2): Int (names classes or members the build does not hold), moved here unchanged
    override fun D0(type: or.d_2): Int {
        return eb_2.b(type)
    }

// TypedHolder: override fun E(type: e_2): or.g_2 (names classes or members the build does not hold), moved here unchanged
    override fun E(type: e_2): or.g_2 {
        return eb_2.c(type)
    }

// TypedHolder: suspend fun deleteTempDownloadFiles() (names classes or members the build does not hold), moved here unchanged
    // Deletes every file in the download directory that does not belong to an active download.
    suspend fun deleteTempDownloadFiles() {
        val activeDownloads = (second as s6.k).n() as List<*>
        val files = (first as DownloadStorage).getDirectory().listFiles()
        if (files != null) {
            val tempFiles = files.filter { !activeDownloads.contains(it.name) }
            for (file in tempFiles) {
                qj0.d_2.a.b("Deleting temp download file ${file.name}")
                xo.h_2.t(file)
            }
        }
    }

// TypedHolder: override fun F(result: xa.j_2) (names classes or members the build does not hold), moved here unchanged
    override fun F(result: xa.j_2) {}

// TypedHolder: fun F0(presentationTimeUs: Long, data: z_2) (names classes or members the build does not hold), moved here unchanged
    fun F0(presentationTimeUs: Long, data: z_2) {
        if (data.a() >= 9) {
            val userDataStartCode = data.g()
            val userDataIdentifier = data.g()
            val userDataTypeCode = data.u()
            if (userDataStartCode == 434 && userDataIdentifier == 1195456820 && userDataTypeCode == 3) {
                @Suppress("UNCHECKED_CAST")
                s6.b_2.e(presentationTimeUs, data, second as Array<g0_2>)
            }
        }
    }

// TypedHolder: override fun G(type: e_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun G(type: e_2): a0_2 {
        val status = or.b_2.FOR_SUBTYPING
        return eb_2.i(type)
    }

// TypedHolder: fun G0(extractorOutput: s6.p_2, idGenerator: g2_2) (names classes or members the build does not hold), moved here unchanged
    fun G0(extractorOutput: s6.p_2, idGenerator: g2_2) {
        @Suppress("UNCHECKED_CAST")
        val outputs = second as Array<g0_2?>
        for (i in outputs.indices) {
            idGenerator.a()
            idGenerator.b()
            val output = extractorOutput.A(idGenerator.G, 3)
            val channelFormat = (first as List<*>)[i] as x5.p_2
            val mimeType = channelFormat.n
            val isClosedCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            a6.a_2.b("Invalid closed caption MIME type provided: $mimeType", isClosedCaption)
            val formatBuilder = o_2()
            idGenerator.b()
            formatBuilder.a = idGenerator.I as String
            formatBuilder.l = l0_2.l("video/mp2t")
            formatBuilder.m = l0_2.l(mimeType)
            formatBuilder.e = channelFormat.e
            formatBuilder.d = channelFormat.d
            formatBuilder.H = channelFormat.I
            formatBuilder.p = channelFormat.q
            ht.a_2.r(formatBuilder, output)
            outputs[i] = output
        }
    }

// TypedHolder: override fun H(type: p_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun H(type: p_2): a0_2 {
        return eb_2.Y(type)
    }

// TypedHolder: suspend fun deleteGameState(postId: String, type: GameType) (names classes or members the build does not hold), moved here unchanged
    suspend fun deleteGameState(postId: String, type: GameType) {
        val profile = (second as ProfileRepository).getProfile() as Profile?
        if (profile != null) {
            val userId = profile.id
            if (userId != null) {
                val dao = first as GameStateDao
                val typeId = type.id
                androidx.room.util.performBlocking(dao.database, false, true, DeleteGameStateBlock(typeId, 0, postId, userId))
            }
        }
    }

// TypedHolder: override fun I(type: or.d_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun I(type: or.d_2): a0_2 {
        val flexibleType = eb_2.f(type)
        if (flexibleType != null) {
            val lowerBound = eb_2.N(flexibleType)
            if (lowerBound != null) {
                return lowerBound
            }
        }
        return eb_2.g(type)!!
    }

// TypedHolder: fun I0(): k4.b_2 (names classes or members the build does not hold), moved here unchanged
    fun I0(): k4.b_2 {
        return first as k4.b_2
    }

// TypedHolder: override fun J(type: or.d_2) (names classes or members the build does not hold), moved here unchanged
    override fun J(type: or.d_2) {
        eb_2.f(type)
    }

// TypedHolder: fun J0(): p0_2 (names classes or members the build does not hold), moved here unchanged
    fun J0(): p0_2 {
        return (second as k1_2).value as p0_2
    }

// TypedHolder: override fun K(type: u0_2): or.j_2 (names classes or members the build does not hold), moved here unchanged
    override fun K(type: u0_2): or.j_2 {
        return eb_2.s(type)
    }

// TypedHolder: fun K0(): k4.b_2 (names classes or members the build does not hold), moved here unchanged
    fun K0(): k4.b_2 {
        return second as k4.b_2
    }

// TypedHolder: override fun L(type: a0_2): or.c_2 (names classes or members the build does not hold), moved here unchanged
    override fun L(type: a0_2): or.c_2 {
        return eb_2.d(this, type)
    }

// TypedHolder: suspend fun hasFreeSpace(size: Int): Boolean (names classes or members the build does not hold), moved here unchanged
    // Frees space by removing temp download files when less than three times the size is available.
    suspend fun hasFreeSpace(size: Int): Boolean {
        val storage = first as DownloadStorage
        if (storage.getDirectory().freeSpace >= size * 3) {
            return true
        }
        deleteTempDownloadFiles()
        return storage.getDirectory().freeSpace >= size * 3
    }

// TypedHolder: override fun M(type: e_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun M(type: e_2): a0_2 {
        return eb_2.Z(type, false)
    }

// TypedHolder: override fun N(type: e_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun N(type: e_2): a0_2 {
        return eb_2.Z(type, true)
    }

// TypedHolder: fun N0(offset: Int): Int (names classes or members the build does not hold), moved here unchanged
    fun N0(offset: Int): Int {
        val layoutResult = J0()
        val state = first as i0_2
        return layoutResult.b(state.i0.e as i1_2, state.m(), offset)
    }

// TypedHolder: override fun O(type: or.d_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun O(type: or.d_2): Boolean {
        return eb_2.A(type)
    }

// TypedHolder: fun O0(offset: Int): Int (names classes or members the build does not hold), moved here unchanged
    fun O0(offset: Int): Int {
        val layoutResult = J0()
        val state = first as i0_2
        return layoutResult.f(state.i0.e as i1_2, state.m(), offset)
    }

// TypedHolder: override fun P(result: xa.j_2) (names classes or members the build does not hold), moved here unchanged
    override fun P(result: xa.j_2) {}

// TypedHolder: fun P0(offset: Int): Int (names classes or members the build does not hold), moved here unchanged
    fun P0(offset: Int): Int {
        val layoutResult = J0()
        val state = first as i0_2
        return layoutResult.j(state.i0.e as i1_2, state.m(), offset)
    }

// TypedHolder: override fun Q(constructor: or.h_2): Collection<*> (names classes or members the build does not hold), moved here unchanged
    override fun Q(constructor: or.h_2): Collection<*> {
        return eb_2.V(constructor)
    }

// TypedHolder: fun Q0(offset: Int): Int (names classes or members the build does not hold), moved here unchanged
    fun Q0(offset: Int): Int {
        val layoutResult = J0()
        val state = first as i0_2
        return layoutResult.e(state.i0.e as i1_2, state.m(), offset)
    }

// TypedHolder: override fun R(type: e_2) (names classes or members the build does not hold), moved here unchanged
    override fun R(type: e_2) {
        eb_2.L(type)
    }

// TypedHolder: fun R0(): k0_2 (names classes or members the build does not hold), moved here unchanged
    fun R0(): k0_2 {
        return k0_2(true, true, this, mr.e_2.a, f_2.a)
    }

// TypedHolder: override fun S(type: or.d_2): z0_2 (names classes or members the build does not hold), moved here unchanged
    override fun S(type: or.d_2): z0_2 {
        return eb_2.P(type)
    }

// TypedHolder: fun S0(type: e_2): or.f_2 (names classes or members the build does not hold), moved here unchanged
    fun S0(type: e_2): or.f_2 {
        val captured = eb_2.e(type)
        if (captured != null) {
            val lowerType = captured.F
            if (lowerType != null) {
                return lowerType
            }
        }
        return type as or.f_2
    }

// TypedHolder: override fun T(constructor: or.h_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun T(constructor: or.h_2): Boolean {
        return eb_2.D(constructor)
    }

// TypedHolder: suspend fun loadGameState(postId: String, type: GameType): A (names classes or members the build does not hold), moved here unchanged
    suspend fun loadGameState(postId: String, type: GameType): Any? {
        val dao = first as GameStateDao
        val profile = (second as ProfileRepository).getProfile() as Profile?
        if (profile != null) {
            val userId = profile.id
            if (userId != null && dao.exists(type.id, postId, userId)) {
                val state = dao.get(type.id, postId, userId)
                return when (type.ordinal) {
                    0 -> parseTypeZero(state.data)
                    1 -> parseTypeOne(state.data)
                    2 -> parseTypeTwo(state.data)
                    3 -> parseTypeThree(state.data)
                    else -> null
                }
            }
        }
        return null
    }

// TypedHolder: override fun U(constructor: or.h_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun U(constructor: or.h_2): Boolean {
        return eb_2.w(constructor)
    }

// TypedHolder: fun removeListener() (names classes or members the build does not hold), moved here unchanged
    fun removeListener() {
        val registry = second as s6.k
        val listener = first as vi.b_2
        synchronized(registry) {
            @Suppress("UNCHECKED_CAST")
            (registry.b as LinkedHashSet<Any?>).remove(listener)
        }
    }

// TypedHolder: override fun V(type: or.c_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun V(type: or.c_2): Boolean {
        return eb_2.I(type)
    }

// TypedHolder: suspend fun saveGameState(postId: String, type: GameType, pr (names classes or members the build does not hold), moved here unchanged
    suspend fun saveGameState(postId: String, type: GameType, progress: GameProgress) {
        val profile = (second as ProfileRepository).getProfile() as Profile?
        if (profile != null) {
            val userId = profile.id
            if (userId != null) {
                val dao = first as GameStateDao
                val data = progress.toJson()
                val typeId = type.id
                val entity = GameStateEntity(0, typeId, postId, data, userId)
                androidx.room.util.performBlocking(dao.database, false, true, InsertGameStateBlock(dao, entity, 0))
            }
        }
    }

// TypedHolder: override fun W(type: w_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun W(type: w_2): a0_2 {
        return eb_2.g(type)
    }

// TypedHolder: fun W0(left: Int, top: Int, right: Int, bottom: Int) (names classes or members the build does not hold), moved here unchanged
    fun W0(left: Int, top: Int, right: Int, bottom: Int) {
        val view = second as CardView
        view.H.set(left, top, right, bottom)
        val rect = view.G
        CardView.a(view, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom)
    }

// TypedHolder: override fun X(types: ArrayList<*>): z0_2 (names classes or members the build does not hold), moved here unchanged
    override fun X(types: ArrayList<*>): z0_2 {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size != 1) {
            var hasErrorType = false
            var hasFlexibleType = false
            val lowerBounds = types.map { type ->
                type as z0_2
                hasErrorType = hasErrorType || lr.s_2.b(type)
                when (type) {
                    is a0_2 -> type
                    is p_2 -> {
                        hasFlexibleType = true
                        type.F
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            if (hasErrorType) {
                return l_2.c(nr.k.INTERSECTION_OF_ERROR_TYPES, types.toString())
            }
            val intersector = mr.u_2.a
            if (!hasFlexibleType) {
                return intersector.b(lowerBounds)
            }
            val upperBounds = types.map { lr.s_2.k(it as z0_2) }
            return lr.s_2.a(intersector.b(lowerBounds), intersector.b(upperBounds))
        }
        return r_2.c1(types) as z0_2
    }

// TypedHolder: fun X0(): WindowInsetsAnimation.Bounds (names classes or members the build does not hold), moved here unchanged
    fun X0(): WindowInsetsAnimation.Bounds {
        c1_2.c()
        return c1_2.a((first as k4.b_2).d(), (second as k4.b_2).d())
    }

// TypedHolder: override fun Y(constructor: or.h_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun Y(constructor: or.h_2): Boolean {
        return eb_2.C(constructor)
    }

// TypedHolder: override fun Z(type: yq.b_2): lr.o0_2 (names classes or members the build does not hold), moved here unchanged
    override fun Z(type: yq.b_2): lr.o0_2 {
        return eb_2.S(type)
    }

// TypedHolder: fun toEdition(response: EditionResponse): Edition (names classes or members the build does not hold), moved here unchanged
    fun toEdition(response: EditionResponse): Edition {
        val path = (first as DownloadStorage).getDirectory().path
        val comicMapper = second as ComicMapper
        val comics = response.comics.map { comicMapper.map(it) }
        val id = response.id
        val title = response.title
        val thumbnailUrl = response.thumbnailUrl
        val totalMediaSize = response.totalMediaSize
        val cover = response.cover
        val coverPage = PageMapper.map(cover, path!!)
        val subtitle = response.subtitle
        val description = response.description
        val activeComic: Comic? = comics.firstOrNull { ComicStates.isActive(it) }
        val readState = if (activeComic != null) activeComic.readState else ReadState.NONE
        return Edition(id, thumbnailUrl, totalMediaSize, title, subtitle, description, readState, comics, coverPage, null)
    }

// TypedHolder: override fun a(data: z_2) (names classes or members the build does not hold), moved here unchanged
    // Reads the program association table and adds a reader for every program map PID.
    override fun a(data: z_2) {
        val extractor = second as z7.a0_2
        val readers = extractor.g
        val scratch = first as a6.y_2
        if (data.u() != 0 || (data.u() and 0x80) == 0) {
            return
        }
        data.H(6)
        val programCount = data.a() / 4
        for (i in 0 until programCount) {
            data.e(scratch.b, 0, 4)
            scratch.q(0)
            val programNumber = scratch.i(16)
            scratch.t(3)
            if (programNumber == 0) {
                scratch.t(13)
            } else {
                val pid = scratch.i(13)
                if (readers.get(pid) == null) {
                    readers.put(pid, z7.z_2(ci.a_2(extractor, pid)))
                    extractor.m++
                }
            }
        }
        readers.remove(0)
    }

// TypedHolder: override fun a0(type: or.d_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun a0(type: or.d_2): Boolean {
        return type is mq.f_2
    }

// TypedHolder: override fun b(timestampAdjuster: f0_2, extractorOutput: s6. (names classes or members the build does not hold), moved here unchanged
    override fun b(timestampAdjuster: f0_2, extractorOutput: s6.p_2, idGenerator: g2_2) {}

// TypedHolder: override fun b0(type: or.d_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun b0(type: or.d_2): a0_2 {
        val flexibleType = eb_2.f(type)
        if (flexibleType != null) {
            val upperBound = eb_2.Y(flexibleType)
            if (upperBound != null) {
                return upperBound
            }
        }
        return eb_2.g(type)!!
    }

// TypedHolder: fun b1(layoutResult: p0_2) (names classes or members the build does not hold), moved here unchanged
    fun b1(layoutResult: p0_2) {
        (second as k1_2).value = layoutResult
    }

// TypedHolder: override fun c(type: e_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun c(type: e_2): Boolean {
        return eb_2.x(eb_2.W(type))
    }

// TypedHolder: override fun c0(constructor: or.h_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun c0(constructor: or.h_2): Boolean {
        return eb_2.z(constructor)
    }

// TypedHolder: override fun d(type: or.c_2): z0_2 (names classes or members the build does not hold), moved here unchanged
    override fun d(type: or.c_2): z0_2 {
        return eb_2.O(type)
    }

// TypedHolder: override fun d0(result: xa.j_2?) (names classes or members the build does not hold), moved here unchanged
    override fun d0(result: xa.j_2?) {
        val painter = second as ya.h_2
        val state = if (result != null) ya.j_2.e(result, (first as nb.j_2).a, painter.T) else null
        ya.h_2.k(painter, ya.e_2(state))
    }

// TypedHolder: override fun e(type: or.c_2): or.b_2 (names classes or members the build does not hold), moved here unchanged
    override fun e(type: or.c_2): or.b_2 {
        return eb_2.j(type)
    }

// TypedHolder: override fun e0(constructor: or.h_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun e0(constructor: or.h_2): Boolean {
        return eb_2.y(constructor)
    }

// TypedHolder: override fun equals(other: Any?): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            22 -> other is t4.b_2 && other.a == first && other.b == second
            else -> super.equals(other)
        }
    }

// TypedHolder: override fun f(): op.h_2 (names classes or members the build does not hold), moved here unchanged
    override fun f(): op.h_2 {
        throw UnsupportedOperationException("Not supported")
    }

// TypedHolder: override fun f0(type: z0_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun f0(type: z0_2): Boolean {
        return eb_2.E(I(type)) != eb_2.E(b0(type))
    }

// TypedHolder: override fun g(type: or.c_2): mr.j_2 (names classes or members the build does not hold), moved here unchanged
    override fun g(type: or.c_2): mr.j_2 {
        return eb_2.X(type)
    }

// TypedHolder: override fun h(lowerBound: or.f_2, upperBound: or.f_2): z0_2 (names classes or members the build does not hold), moved here unchanged
    override fun h(lowerBound: or.f_2, upperBound: or.f_2): z0_2 {
        return eb_2.k(this, lowerBound, upperBound)
    }

// TypedHolder: override fun h0(type: e_2) (names classes or members the build does not hold), moved here unchanged
    override fun h0(type: e_2) {
        eb_2.M(type)
    }

// TypedHolder: override fun i(arguments: or.g_2, index: Int): lr.o0_2 (names classes or members the build does not hold), moved here unchanged
    override fun i(arguments: or.g_2, index: Int): lr.o0_2 {
        if (arguments is or.f_2) {
            return eb_2.l(arguments as or.d_2, index)
        }
        if (arguments !is or.a_2) {
            throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }
        return arguments[index] as lr.o0_2
    }

// TypedHolder: override fun i0(type: or.c_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun i0(type: or.c_2): Boolean {
        return type is yq.a_2
    }

// TypedHolder: override fun j(type: e_2): or.c_2 (names classes or members the build does not hold), moved here unchanged
    override fun j(type: e_2): or.c_2 {
        return eb_2.d(this, S0(type))
    }

// TypedHolder: override fun j0(type: or.d_2): p_2 (names classes or members the build does not hold), moved here unchanged
    override fun j0(type: or.d_2): p_2 {
        return eb_2.f(type)
    }

// TypedHolder: override fun k(data: ByteArray, offset: Int, length: Int, ou (names classes or members the build does not hold), moved here unchanged
    // Parses a WebVTT document: header, comments, style blocks and cues.
    override fun k(data: ByteArray, offset: Int, length: Int, outputOptions: p7.j_2, output: a6.i_2) {
        val parsable = first as z_2
        parsable.E(offset + length, data)
        parsable.G(offset)
        val definedStyles = ArrayList<y7.b_2>()
        try {
            y7.i_2.c(parsable)
        } catch (e: ParserException) {
            throw IllegalArgumentException(e)
        }
        // Skip the rest of the header.
        while (!TextUtils.isEmpty(parsable.h(StandardCharsets.UTF_8))) {}
        val cueInfos = ArrayList<y7.c_2>()
        while (true) {
            var position = 0
            var event = -1
            while (event == -1) {
                position = parsable.b
                val line = parsable.h(StandardCharsets.UTF_8)
                event = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            parsable.G(position)
            if (event == 0) {
                ce_2.c(kg.a_2(cueInfos), outputOptions, output)
                return
            }
            if (event == 1) {
                // Skip the comment block.
                while (!TextUtils.isEmpty(parsable.h(StandardCharsets.UTF_8))) {}
                continue
            }
            if (event == 2) {
                if (cueInfos.isNotEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                parsable.h(StandardCharsets.UTF_8)
                val cssParser = second as y7.a_2
                val styleInput = cssParser.a
                val stringBuilder = cssParser.b
                stringBuilder.setLength(0)
                val blockStart = parsable.b
                while (!TextUtils.isEmpty(parsable.h(StandardCharsets.UTF_8))) {}
                styleInput.E(parsable.b, parsable.a)
                styleInput.G(blockStart)
                val styles = ArrayList<y7.b_2>()
                while (true) {
                    y7.a_2.c(styleInput)
                    var selector: String? = null
                    if (styleInput.a() >= 5 && "::cue" == styleInput.s(5, StandardCharsets.UTF_8)) {
                        val selectorStart = styleInput.b
                        val token = y7.a_2.b(styleInput, stringBuilder)
                        if (token != null) {
                            if ("{" == token) {
                                styleInput.G(selectorStart)
                                selector = ""
                            } else {
                                if ("(" == token) {
                                    var index = styleInput.b
                                    val limit = styleInput.c
                                    var closed = false
                                    while (index < limit && !closed) {
                                        closed = styleInput.a[index].toInt().toChar() == ')'
                                        index++
                                    }
                                    index--
                                    selector = styleInput.s(index - styleInput.b, StandardCharsets.UTF_8)
                                        .trim { it <= ' ' }
                                }
                                if (")" != y7.a_2.b(styleInput, stringBuilder)) {
                                    selector = null
                                }
                            }
                        }
                    }
                    if (selector == null || "{" != y7.a_2.b(styleInput, stringBuilder)) {
                        break
                    }
                    val style = y7.b_2()
                    style.a = ""
                    style.b = ""
                    style.c = Collections.emptySet()
                    style.d = ""
                    style.e = null
                    style.g = false
                    style.i = false
                    style.j = -1
                    style.k = -1
                    style.l = -1
                    style.m = -1
                    style.n = -1
                    style.p = -1
                    style.q = false
                    if ("" != selector) {
                        var target: String = selector
                        val voiceStart = target.indexOf('[')
                        if (voiceStart != -1) {
                            val matcher = y7.a_2.c.matcher(target.substring(voiceStart))
                            if (matcher.matches()) {
                                style.d = matcher.group(1)!!
                            }
                            target = target.substring(0, voiceStart)
                        }
                        val classes = target.split(".").toTypedArray()
                        val elementAndId = classes[0]
                        val idSeparator = elementAndId.indexOf('#')
                        if (idSeparator != -1) {
                            style.b = elementAndId.substring(0, idSeparator)
                            style.a = elementAndId.substring(idSeparator + 1)
                        } else {
                            style.b = elementAndId
                        }
                        if (classes.size > 1) {
                            val end = classes.size
                            a6.a_2.c(end <= classes.size)
                            style.c = HashSet(Arrays.asList(*Arrays.copyOfRange(classes, 1, end)))
                        }
                    }
                    var blockEnded = false
                    var token: String? = null
                    while (!blockEnded) {
                        val declarationStart = styleInput.b
                        token = y7.a_2.b(styleInput, stringBuilder)
                        blockEnded = token == null || "}" == token
                        if (!blockEnded) {
                            styleInput.G(declarationStart)
                            y7.a_2.c(styleInput)
                            val property = y7.a_2.a(styleInput, stringBuilder)
                            if ("" != property && ":" == y7.a_2.b(styleInput, stringBuilder)) {
                                y7.a_2.c(styleInput)
                                val valueBuilder = StringBuilder()
                                var value: String? = null
                                var valueEnded = false
                                while (!valueEnded) {
                                    val valueTokenStart = styleInput.b
                                    val valueToken = y7.a_2.b(styleInput, stringBuilder)
                                    if (valueToken == null) {
                                        break
                                    }
                                    if ("}" == valueToken || ";" == valueToken) {
                                        styleInput.G(valueTokenStart)
                                        value = valueBuilder.toString()
                                        valueEnded = true
                                    } else {
                                        valueBuilder.append(valueToken)
                                    }
                                }
                                if (value != null && "" != value) {
                                    val valueEndStart = styleInput.b
                                    val valueEnd = y7.a_2.b(styleInput, stringBuilder)
                                    var terminated = true
                                    if (";" != valueEnd) {
                                        if ("}" == valueEnd) {
                                            styleInput.G(valueEndStart)
                                        } else {
                                            terminated = false
                                        }
                                    }
                                    if (terminated) {
                                        when (property) {
                                            "color" -> {
                                                style.f = a6.g_2.a(value, true)
                                                style.g = true
                                            }
                                            "background-color" -> {
                                                style.h = a6.g_2.a(value, true)
                                                style.i = true
                                            }
                                            "ruby-position" -> {
                                                if ("over" == value) {
                                                    style.p = 1
                                                } else if ("under" == value) {
                                                    style.p = 2
                                                }
                                            }
                                            "text-combine-upright" -> {
                                                style.q = "all" == value || value.startsWith("digits")
                                            }
                                            "text-decoration" -> {
                                                if ("underline" == value) {
                                                    style.k = 1
                                                }
                                            }
                                            "font-family" -> {
                                                style.e = q_2.x(value)
                                            }
                                            "font-weight" -> {
                                                if ("bold" == value) {
                                                    style.l = 1
                                                }
                                            }
                                            "font-style" -> {
                                                if ("italic" == value) {
                                                    style.m = 1
                                                }
                                            }
                                            "font-size" -> {
                                                val matcher = y7.a_2.d.matcher(q_2.x(value))
                                                if (!matcher.matches()) {
                                                    a6.a_2.r("WebvttCssParser", "Invalid font-size: '$value'.")
                                                } else {
                                                    when (matcher.group(2)!!) {
                                                        "%" -> style.n = 3
                                                        "em" -> style.n = 2
                                                        "px" -> style.n = 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    style.o = matcher.group(1)!!.toFloat()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ("}" == token) {
                        styles.add(style)
                    }
                }
                definedStyles.addAll(styles)
                continue
            }
            if (event == 3) {
                val cueHeaderPattern = y7.h_2.a
                val charset = StandardCharsets.UTF_8
                val firstLine = parsable.h(charset)
                var cueInfo: y7.c_2? = null
                if (firstLine != null) {
                    val matcher = cueHeaderPattern.matcher(firstLine)
                    if (matcher.matches()) {
                        cueInfo = y7.h_2.d(null, matcher, parsable, definedStyles)
                    } else {
                        val secondLine = parsable.h(charset)
                        if (secondLine != null) {
                            val secondMatcher = cueHeaderPattern.matcher(secondLine)
                            if (secondMatcher.matches()) {
                                cueInfo = y7.h_2.d(firstLine.trim { it <= ' ' }, secondMatcher, parsable, definedStyles)
                            }
                        }
                    }
                }
                if (cueInfo != null) {
                    cueInfos.add(cueInfo)
                }
            }
        }
    }

// TypedHolder: override fun k0(constructor: or.h_2): Int (names classes or members the build does not hold), moved here unchanged
    override fun k0(constructor: or.h_2): Int {
        return eb_2.Q(constructor)
    }

// TypedHolder: override fun l(type: p_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun l(type: p_2): a0_2 {
        return eb_2.N(type)
    }

// TypedHolder: override fun l0(type: or.d_2): lr.l0_2 (names classes or members the build does not hold), moved here unchanged
    override fun l0(type: or.d_2): lr.l0_2 {
        return eb_2.W(eb_2.g(type) ?: I(type))
    }

// TypedHolder: override fun m(key: ip.d_2): KSerializer<*>? (names classes or members the build does not hold), moved here unchanged
    override fun m(key: ip.d_2): KSerializer<*>? {
        @Suppress("UNCHECKED_CAST")
        val cache = second as ConcurrentHashMap<Any?, Any?>
        val javaClass = dp.a_2.x(key)
        var entry = cache.get(javaClass)
        if (entry == null) {
            entry = vs.k((first as kotlin.jvm.functions.Function1).invoke(key) as KSerializer<*>?)
            val previous = cache.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        return (entry as vs.k).a
    }

// TypedHolder: override fun m0(type: e_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun m0(type: e_2): Boolean {
        return eb_2.C(eb_2.W(type))
    }

// TypedHolder: override fun n(projection: lr.o0_2): or.j_2 (names classes or members the build does not hold), moved here unchanged
    override fun n(projection: lr.o0_2): or.j_2 {
        return eb_2.r(projection)
    }

// TypedHolder: override fun n0(input: s6.o_2, targetTimestamp: Long): s6.g_ (names classes or members the build does not hold), moved here unchanged
    // Searches the next bytes for the pack whose SCR is closest to the target time.
    override fun n0(input: s6.o_2, targetTimestamp: Long): s6.g_2 {
        val startPosition = input.getPosition()
        val bytesToSearch = Math.min(20000L, input.getLength() - startPosition).toInt()
        val packetBuffer = second as z_2
        packetBuffer.D(bytesToSearch)
        input.l(packetBuffer.a, 0, bytesToSearch)
        var endOfLastPackPosition = -1
        var startOfLastPackPosition = -1
        var lastScrTimeUsInRange = -9223372036854775807L
        while (packetBuffer.a() >= 4) {
            if (x6.a_2.a(packetBuffer.b, packetBuffer.a) != 442) {
                packetBuffer.H(1)
                continue
            }
            packetBuffer.H(4)
            val scrValue = v_2.c(packetBuffer)
            if (scrValue != -9223372036854775807L) {
                val scrTimeUs = (first as f0_2).b(scrValue)
                if (scrTimeUs > targetTimestamp) {
                    if (lastScrTimeUsInRange == -9223372036854775807L) {
                        return s6.g_2(-1, scrTimeUs, startPosition)
                    }
                    return s6.g_2(0, -9223372036854775807L, startPosition + startOfLastPackPosition)
                }
                if (scrTimeUs + 100000L > targetTimestamp) {
                    val packPosition = startPosition + packetBuffer.b
                    return s6.g_2(0, -9223372036854775807L, packPosition)
                }
                startOfLastPackPosition = packetBuffer.b
                lastScrTimeUsInRange = scrTimeUs
            }
            val limit = packetBuffer.c
            // Skip the rest of the current pack.
            run skipPack@{
                if (packetBuffer.a() < 10) {
                    packetBuffer.G(limit)
                    return@skipPack
                }
                packetBuffer.H(9)
                val stuffingLength = packetBuffer.u() and 7
                if (packetBuffer.a() < stuffingLength) {
                    packetBuffer.G(limit)
                    return@skipPack
                }
                packetBuffer.H(stuffingLength)
                if (packetBuffer.a() < 4) {
                    packetBuffer.G(limit)
                    return@skipPack
                }
                if (x6.a_2.a(packetBuffer.b, packetBuffer.a) == 443) {
                    packetBuffer.H(4)
                    val systemHeaderLength = packetBuffer.A()
                    if (packetBuffer.a() < systemHeaderLength) {
                        packetBuffer.G(limit)
                        return@skipPack
                    }
                    packetBuffer.H(systemHeaderLength)
                }
                while (packetBuffer.a() >= 4) {
                    val nextStartCode = x6.a_2.a(packetBuffer.b, packetBuffer.a)
                    if (nextStartCode == 442 || nextStartCode == 441 || (nextStartCode ushr 8) != 1) {
                        break
                    }
                    packetBuffer.H(4)
                    if (packetBuffer.a() < 2) {
                        packetBuffer.G(limit)
                        break
                    }
                    val pesPacketLength = packetBuffer.A()
                    packetBuffer.G(Math.min(packetBuffer.c, packetBuffer.b + pesPacketLength))
                }
            }
            endOfLastPackPosition = packetBuffer.b
        }
        if (lastScrTimeUsInRange != -9223372036854775807L) {
            return s6.g_2(-2, lastScrTimeUsInRange, startPosition + endOfLastPackPosition)
        }
        return s6.g_2.d
    }

// TypedHolder: override fun o(data: ByteArray, offset: Int, length: Int): p (names classes or members the build does not hold), moved here unchanged
    override fun o(data: ByteArray, offset: Int, length: Int): p7.d_2 {
        return ls.j_2.s(this, data, length)
    }

// TypedHolder: override fun o0(type: e_2): lr.l0_2 (names classes or members the build does not hold), moved here unchanged
    override fun o0(type: e_2): lr.l0_2 {
        return eb_2.W(type)
    }

// TypedHolder: override fun p(type: or.d_2, index: Int): lr.o0_2 (names classes or members the build does not hold), moved here unchanged
    override fun p(type: or.d_2, index: Int): lr.o0_2 {
        return eb_2.l(type, index)
    }

// TypedHolder: override fun p0(type: e_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun p0(type: e_2): Boolean {
        return eb_2.e(type) != null
    }

// TypedHolder: override fun q(constructor: or.h_2, index: Int): u0_2 (names classes or members the build does not hold), moved here unchanged
    override fun q(constructor: or.h_2, index: Int): u0_2 {
        return eb_2.n(constructor, index)
    }

// TypedHolder: override fun q0(parameter: u0_2, constructor: or.h_2): Boole (names classes or members the build does not hold), moved here unchanged
    override fun q0(parameter: u0_2, constructor: or.h_2): Boolean {
        return eb_2.u(parameter, constructor)
    }

// TypedHolder: override fun r(type: e_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun r(type: e_2): Boolean {
        return eb_2.F(l0(type)) && !eb_2.G(type)
    }

// TypedHolder: override fun r0(type: or.d_2): or.d_2 (names classes or members the build does not hold), moved here unchanged
    override fun r0(type: or.d_2): or.d_2 {
        return eb_2.a0(this, type)
    }

// TypedHolder: override fun reset() (names classes or members the build does not hold), moved here unchanged
    override fun reset() {}

// TypedHolder: override fun s(type: or.d_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun s(type: or.d_2): Boolean {
        val lowerType = eb_2.g(type)
        return (if (lowerType != null) eb_2.e(lowerType) else null) != null
    }

// TypedHolder: override fun s0(type: e_2): mr.a_2 (names classes or members the build does not hold), moved here unchanged
    override fun s0(type: e_2): mr.a_2 {
        return eb_2.U(this, type)
    }

// TypedHolder: override fun t(type: or.d_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun t(type: or.d_2): Boolean {
        val lowerType = eb_2.g(type)
        return (if (lowerType != null) eb_2.d(this, S0(lowerType)) else null) != null
    }

// TypedHolder: override fun t0(type: or.d_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun t0(type: or.d_2): a0_2 {
        return eb_2.g(type)
    }

// TypedHolder: override fun toString(): String (names classes or members the build does not hold), moved here unchanged
    override fun toString(): String {
        return when (kind) {
            6 -> "Bounds{lower=" + (first as k4.b_2) + " upper=" + (second as k4.b_2) + "}"
            22 -> "Pair{$first $second}"
            else -> super.toString()
        }
    }

// TypedHolder: override fun u(projection: lr.o0_2): z0_2 (names classes or members the build does not hold), moved here unchanged
    override fun u(projection: lr.o0_2): z0_2 {
        return eb_2.p(this, projection)
    }

// TypedHolder: override fun u0(constructor: or.h_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun u0(constructor: or.h_2): Boolean {
        return eb_2.F(constructor)
    }

// TypedHolder: override fun v(key: ip.d_2, types: ArrayList<*>): Any? (names classes or members the build does not hold), moved here unchanged
    override fun v(key: ip.d_2, types: ArrayList<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        val cache = second as ConcurrentHashMap<Any?, Any?>
        val javaClass = dp.a_2.x(key)
        var entry = cache.get(javaClass)
        if (entry == null) {
            entry = f1_2()
            val previous = cache.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        val parametrizedCache = entry as f1_2
        val wrappedTypes = types.map { n0_2(it as ip.y_2) }
        val serializers = parametrizedCache.a
        var result = serializers.get(wrappedTypes)
        if (result == null) {
            val serializer: Any? = try {
                (first as Function2).invoke(key, types) as KSerializer<*>?
            } catch (e: Throwable) {
                o0_2.m(e)
            }
            val wrapped = lo.n_2(serializer)
            result = serializers.putIfAbsent(wrappedTypes, wrapped)
            if (result == null) {
                result = wrapped
            }
        }
        return (result as lo.n_2).E
    }

// TypedHolder: override fun v0(type: or.d_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun v0(type: or.d_2): Boolean {
        return eb_2.E(type)
    }

// TypedHolder: override fun w(projection: lr.o0_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun w(projection: lr.o0_2): Boolean {
        return eb_2.K(projection)
    }

// TypedHolder: override fun x(c1: or.h_2, c2: or.h_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun x(c1: or.h_2, c2: or.h_2): Boolean {
        require(c1 is lr.l0_2)
        require(c2 is lr.l0_2)
        if (!eb_2.a(c1, c2)) {
            val matchingTypeConstructors = first as Map<*, *>?
            if (!(second as mr.c_2).b(c1, c2)) {
                if (matchingTypeConstructors != null) {
                    val image1 = matchingTypeConstructors[c1] as lr.l0_2?
                    val image2 = matchingTypeConstructors[c2] as lr.l0_2?
                    if (image1 != null && image1 == c2 || image2 != null && image2 == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

// TypedHolder: override fun x0() (names classes or members the build does not hold), moved here unchanged
    override fun x0() {
        val packetBuffer = second as z_2
        val emptyData = a6.l0_2.c
        packetBuffer.E(emptyData.size, emptyData)
    }

// TypedHolder: override fun y(type: or.d_2): lr.p0_2 (names classes or members the build does not hold), moved here unchanged
    override fun y(type: or.d_2): lr.p0_2 {
        return eb_2.h(type)
    }

// TypedHolder: override fun y0(type: p_2): a0_2 (names classes or members the build does not hold), moved here unchanged
    override fun y0(type: p_2): a0_2 {
        return eb_2.N(type)
    }

// TypedHolder: override fun z(type: e_2, index: Int): lr.o0_2? (names classes or members the build does not hold), moved here unchanged
    override fun z(type: e_2, index: Int): lr.o0_2? {
        if (index >= 0 && index < eb_2.b(type)) {
            return eb_2.l(type, index)
        }
        return null
    }

// TypedHolder: override fun z0(a: e_2, b: e_2): Boolean (names classes or members the build does not hold), moved here unchanged
    override fun z0(a: e_2, b: e_2): Boolean {
        return eb_2.v(a, b)
    }

// TypedHolder: constructor(serializerFactory: kotlin.jvm.functions.Function (raw Function1/Function2 types, or a constructor that waits: the compiler refuses them), moved here unchanged
    constructor(serializerFactory: kotlin.jvm.functions.Function1) : this(8) {
        first = serializerFactory
        second = ConcurrentHashMap<Any?, Any?>()
    }

// TypedHolder: constructor(serializerFactory: Function2) : this(9) (raw Function1/Function2 types, or a constructor that waits: the compiler refuses them), moved here unchanged
    constructor(serializerFactory: Function2) : this(9) {
        first = serializerFactory
        second = ConcurrentHashMap<Any?, Any?>()
    }

// TypedHolder: fun Y0(bounds: WindowInsetsAnimation.Bounds): TypedHolder (raw Function1/Function2 types, or a constructor that waits: the compiler refuses them), moved here unchanged
        @JvmStatic
        fun Y0(bounds: WindowInsetsAnimation.Bounds): TypedHolder {
            return TypedHolder(bounds)
        }
