/*
 * Groups stateless helpers in one object: single-entry map builders, retry loops over
 * AtomicReferenceFieldUpdater, FIPS checks, bit-flag arithmetic and suspend routines that write
 * interaction data to the repository's database. Each sync routine checks the runtime type of
 * every element to choose between an edition path and a comic path, and casts any non-edition
 * element to the comic type. syncInteractionDecisions first writes each interaction and uses the
 * id returned by that transaction as the owner id. It then passes that id to syncInteractionPages,
 * so pages and decisions are always written after the row they point to. No state is shared
 * between calls.
 */
package app.callbacks

import android.content.res.TypedArray
import android.os.Binder
import app.channels.ChannelRegistry
import app.channels.CoroutineLauncher
import app.channels.NodeReference
import app.channels.StateToken
import app.collections.CollectionUtils
import app.collections.ListUtils2
import app.comic.store.BatchWriteAction
import app.comic.store.ComicClickAreaItem
import app.comic.store.ComicClickAreaNode
import app.comic.store.ComicDiscoverInfo
import app.comic.store.ComicInteractionDecisionEntity
import app.comic.store.ComicInteractionEntity
import app.comic.store.ComicInteractionPageEntity
import app.comic.store.EditionClickAreaItem
import app.comic.store.EditionClickAreaNode
import app.comic.store.EditionDiscoverInfo
import app.comic.store.EditionInteractionDecisionEntity
import app.comic.store.EditionInteractionEntity
import app.comic.store.EditionInteractionPageEntity
import app.comic.store.InteractionDecision
import app.comic.store.InteractionEntity
import app.comic.store.InteractionRepository
import app.comic.store.ItemGroup
import app.comic.store.PostQuery
import app.comic.store.TextProvider
import app.comic.store.TitledItem
import app.comic.store.ViewActionHandler
import app.compose.content.CoroutineTask
import app.config.ConfigHolder
import app.continuation2.GeneralUtils
import app.control.ControlState
import app.coroutines.DatabaseQueryAction
import app.coroutines.LambdaSwitch
import app.coroutines.StringUtils
import app.database.PuzzleEventSource
import app.database3.transactionWithContext
import app.di2.Binding
import app.dispatch2.ExecutorUtils
import app.dispatch8.lazyValue
import app.holders.Slot
import app.insets.Insets
import app.lifecycle.Disposable
import app.media.TaggedHolder
import app.profile.ProfileSnapshot
import app.profile.ProfileSource
import app.readingprogress.ReadingProgressDatasource
import app.security.FipsState
import app.ui.ValueHolder
import app.ui2.DraggableHolder
import app.util.Pair2
import app.util3.ArgumentChecker
import app.util3.IntValue
import app.util3.IntValueKey
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.j4
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.t_2
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

object CoroutineUtils {
    /**
     * Puts the list's toString between prefix and suffix, so "a", "b" and [1, 2] give "a[1, 2]b".
     */
    fun concatWithList(prefix: String, suffix: String, list: List<*>): String =
        StringBuilder(prefix).append(list).append(suffix).toString()

    /**
     * Returns a mutable HashMap holding exactly one entry, which callers may add to.
     */
    fun createTypedClassMap(key: Class<*>, value: IntValue): HashMap<Class<*>, IntValue> =
        HashMap<Class<*>, IntValue>().also { it.put(key, value) }

    fun createAttributeClassMap(key: Class<*>, value: ValueHolder): HashMap<Class<*>, ValueHolder> =
        HashMap<Class<*>, ValueHolder>().also { it.put(key, value) }

    /**
     * Mutates holder in place: creates its map if absent, then stores a new IntValue under the
     * IntValueKey class and replaces any earlier entry for that key.
     */
    fun attachEntryAndBuild(value: Int, holder: TaggedHolder): ConfigHolder {
        val entry = IntValue(value)
        if (holder.second == null) {
            holder.second = HashMap<Any, Any>()
        }
        (holder.second as HashMap<Any, Any>).put(IntValueKey::class.java, entry)
        // The returned map is an unmodifiable copy, so later writes to holder.second do not show
        // through the ConfigHolder.
        return ConfigHolder(
            holder.first as String,
            if (holder.second == null) Collections.emptyMap() else Collections.unmodifiableMap(HashMap(holder.second as HashMap<Any, Any>))
        )
    }

    /**
     * Checks AutoCloseable first, then ExecutorService, and falls back to recycle, so exactly one
     * release path runs.
     */
    fun closeQuietly(array: TypedArray) {
        if (array is AutoCloseable) {
            array.close()
            return
        }
        if (array is ExecutorService) {
            ExecutorUtils.closeExecutor(array)
            return
        }
        array.recycle()
    }

    fun copyUnmodifiableMap(map: HashMap<*, *>) {
        Collections.unmodifiableMap(HashMap(map))
    }

    fun compareAndSetLoop(
        updater: AtomicReferenceFieldUpdater<ChannelRegistry, Any?>,
        registry: ChannelRegistry, expected: StateToken, next: NodeReference
    ) {
        // Stops when the swap succeeds or when another thread has replaced expected; if the field
        // no longer holds expected, next is not written.
        while (!updater.compareAndSet(registry, expected, next) &&
            updater.get(registry) === expected
        ) {
            // retry
        }
    }

    /**
     * Returns true only if this call stored value into a field that held null, and false as soon
     * as any non-null value is present, including one stored by another thread.
     */
    fun setIfNull(
        updater: AtomicReferenceFieldUpdater<Slot, Slot?>,
        owner: Slot, value: Slot
    ): Boolean {
        while (true) {
            if (updater.compareAndSet(owner, null, value)) {
                return true
            }
            if (updater.get(owner) != null) {
                return false
            }
        }
    }

    /**
     * Stores [snapshot] in place of [expected], retrying while the field still holds
     * [expected]. Returns false once the field holds another value.
     */
    fun casExpectedLoop(
        updater: AtomicReferenceFieldUpdater<ProfileSource, Any?>,
        source: ProfileSource, expected: Binding, snapshot: ProfileSnapshot
    ): Boolean {
        while (true) {
            if (updater.compareAndSet(source, expected, snapshot)) {
                return true
            }
            if (updater.get(source) !== expected) {
                return false
            }
            // retry
        }
    }

    /**
     * Follows the same retry rule as casExpectedLoop but stores another Binding. It returns false
     * once the field holds anything other than expected.
     */
    fun casReplaceLoop(
        updater: AtomicReferenceFieldUpdater<ProfileSource, Any?>,
        source: ProfileSource, expected: Binding, replacement: Binding
    ): Boolean {
        while (true) {
            if (updater.compareAndSet(source, expected, replacement)) {
                return true
            }
            if (updater.get(source) !== expected) {
                return false
            }
        }
    }

    /**
     * Does nothing when both references are the same object, including both null. Otherwise it
     * calls onAttach(null) on second before onDetach(null) on first and skips whichever is null.
     */
    fun replaceDisposable(first: Disposable?, second: Disposable?) {
        if (first !== second) {
            second?.onAttach(null)
            first?.onDetach(null)
        }
    }

    /**
     * Maps the codes 1 to 4 to their names; any other code returns the four-letter string "null",
     * not a null reference.
     */
    fun kindName(kind: Int): String =
        when (kind) {
            1 -> "FUNCTION"
            2 -> "PROPERTY"
            3 -> "PROPERTY_GETTER"
            4 -> "PROPERTY_SETTER"
            else -> "null"
        }

    suspend fun runSuspendingCall(datasource: ReadingProgressDatasource, value: String) {
        // Hands a CoroutineTask carrying the datasource, value and the code 15 to
        // CoroutineLauncher.launch on the datasource's own scope.
        CoroutineLauncher.launch(datasource.scope, CoroutineTask(datasource, value, null, 15))
    }

    /** Retries the call with the caller's identity cleared when the first attempt is refused. */
    fun callWithClearedIdentity(call: j4): Any? {
        try {
            return call.a()
        } catch (_: SecurityException) {
            // Runs only after the first attempt throws SecurityException. A SecurityException from
            // the second attempt propagates to the caller.
            val clearCallingIdentity = Binder.clearCallingIdentity()
            try {
                return call.a()
            } finally {
                // The finally block restores the caller's identity even when the second attempt
                // throws, so the cleared identity never leaks into later code on this thread.
                Binder.restoreCallingIdentity(clearCallingIdentity)
            }
        }
    }

    fun callObjectFunction(
        obj: j_2, callSite: q_2, event: PuzzleEventSource,
        args: ArrayList<n_2>
    ): n_2 {
        val name = callSite.E
        // When obj.s(name) is false, hasOwnProperty is the only name that is answered, and every
        // other name throws.
        if (!obj.s(name)) {
            if ("hasOwnProperty" == name) {
                // Passes the name, the expected count 1 and the argument list to ArgumentChecker
                // before args.get(0) is read.
                ArgumentChecker.checkArgumentCount("hasOwnProperty", 1, args)
                // Converts the first argument through the t_2 held in event.slotB, then returns
                // n_2.i or n_2.j depending on obj.s of the result.
                return if (obj.s(
                        (event.slotB as t_2).c(
                            event,
                            args.get(0)
                        ).e()
                    )
                ) n_2.i else n_2.j
            }
            throw IllegalArgumentException(StringUtils.prefixed("Object has no function ", name))
        }
        val n = obj.g(name)
        // The value returned by obj.g must be an h_2, or the call fails with "<name> is not a
        // function".
        if (n !is h_2) {
            throw IllegalArgumentException(GeneralUtils.concat(name, " is not a function"))
        }
        return n.a(event, args)
    }

    fun checkInsets(insets: Insets) {
    }

    /**
     * This getter and the two after it share the same body, and each call evaluates
     * ByteChannelHolder.create(-6) again before passing it to lazyValue.
     */
    fun backgroundScope(): ControlState =
        lazyValue(ByteChannelHolder.create(-6))

    fun uiScope(): ControlState =
        lazyValue(ByteChannelHolder.create(-6))

    fun computeScope(): ControlState =
        lazyValue(ByteChannelHolder.create(-6))

    /**
     * Returns true exactly when FipsState.enabled is false.
     */
    fun isFlagClear(mode: Int): Boolean =
        !FipsState.enabled.get()

    /**
     * Returns true without any check when the FIPS flag is off. When the flag is on, the result
     * depends on what Conscrypt reports about a FIPS build.
     */
    fun isFipsCompliant(mode: Int): Boolean {
        if (FipsState.enabled.get()) {
            val isFipsBuild = try {
                Class.forName("org.conscrypt.Conscrypt")
                    .getMethod("isBoringSslFIPSBuild")
                    .invoke(null) as Boolean
            } catch (e: Exception) {
                FipsState.logger.info("Conscrypt is not available or does not support checking for FIPS build.")
                false
            }
            if (!isFipsBuild) {
                return false
            }
        }
        return true
    }

    /**
     * Through combineFlagsWithMax this always sets 128, so flag1 = 5 gives 5 or 128 = 133.
     */
    fun combineFlags(flag1: Int): Int =
        combineFlagsWithMax(flag1, 0, 0, 0)

    /**
     * Passes 128 in the fifth slot of orFlags, so every result has that bit set whatever the
     * inputs.
     */
    fun combineFlagsWithMax(flag1: Int, flag2: Int, flag3: Int, flag4: Int): Int =
        orFlags(flag1, flag2, flag3, 0, 128, flag4)

    fun combineFiveFlags(flag1: Int, flag2: Int, flag3: Int, flag4: Int, flag5: Int): Int =
        orFlags(flag1, flag2, flag3, flag4, flag5, 0)

    /**
     * Plain bitwise OR, so passing 0 in a slot leaves the other flags unchanged.
     */
    fun orFlags(flag1: Int, flag2: Int, flag3: Int, flag4: Int, flag5: Int, flag6: Int): Int =
        flag1 or flag2 or flag3 or flag4 or flag5 or flag6

    /**
     * Collects the ids of the given interactions and click-area nodes, each marked as edition or comic,
     * and runs two database transactions per id whose actions depend on that mark.
     */
    suspend fun syncInteractionStates(
        repository: InteractionRepository,
        entities: List<InteractionEntity>, groups: List<ItemGroup>
    ) {
        val db = repository.database
        // Sizes the list from the input with 10 as the fallback that CollectionUtils.sizeOrDefault
        // uses.
        val entityKeys = ArrayList<Pair2>(
            CollectionUtils.sizeOrDefault(
                entities,
                10
            )
        )
        for (entity in entities) {
            val isEdition = entity is EditionInteractionEntity
            // Any entity that is not an EditionInteractionEntity is cast to ComicInteractionEntity
            // and throws ClassCastException if it is neither.
            val id = if (isEdition) (entity as EditionInteractionEntity).editionMetadata.id else (entity as ComicInteractionEntity).comicMetadata.id
            entityKeys.add(Pair2(id, isEdition))
        }
        val areaKeys = ArrayList<Pair2>(
            CollectionUtils.sizeOrDefault(
                groups,
                10
            )
        )
        for (group in groups) {
            val isEdition = group is EditionClickAreaNode
            val id = if (isEdition) (group as EditionClickAreaNode).entity.editionId else (group as ComicClickAreaNode).entity.comicId
            areaKeys.add(Pair2(id, isEdition))
        }
        // Entity ids come first and click-area ids follow. An id found in both lists, or found
        // twice, gets its pair of transactions run again.
        for (pair in ListUtils2.concatLists(entityKeys, areaKeys)) {
            val id = pair.first
            val isEdition = pair.second
            if (isEdition) {
                // Edition ids use PostQuery code 1 with DatabaseQueryAction code 29, and comic ids
                // use 0 with 26. Each is a separate transaction, awaited in order.
                transactionWithContext(db, false, true, PostQuery(id, 1))
                transactionWithContext(db, false, true, DatabaseQueryAction(id, 29))
            } else {
                transactionWithContext(db, false, true, PostQuery(id, 0))
                transactionWithContext(db, false, true, DatabaseQueryAction(id, 26))
            }
        }
    }

    /**
     * Sets the offset and resets the velocity to zero, so the drag restarts from rest at the new
     * offset.
     */
    fun applyFloatAnimation(holder: DraggableHolder, offset: Float) {
        val state = holder.state
        state.offsetAnimation.setValue(offset)
        state.velocityAnimation.setValue(0.0f)
    }

    /**
     * Keeps only bits 9 to 11 (mask 0xE00). For example, 0x1E05 gives 0xE00 = 3584.
     */
    fun extractTypeMask(value: Int): Int =
        value and 3584

    /**
     * The result is always 0 to 7, even for negatives: -1 gives 7.
     */
    fun extractLowThreeBits(value: Int): Int =
        value and 7

    /**
     * Only 1 to 4 are accepted, and any other value throws NullPointerException instead of
     * returning.
     */
    fun isTerminalState(state: Int): Boolean =
        when (state) {
            1, 2 -> false
            3, 4 -> true
            else -> throw NullPointerException()
        }

    /**
     * Maps 1, 2 and 3 to 8, 12 and 16. Any other input throws NullPointerException.
     */
    fun toPixelSize(size: Int): Int =
        when (size) {
            1 -> 8
            2 -> 12
            3 -> 16
            else -> throw NullPointerException()
        }

    /**
     * Stores each given click-area node and then its click areas,
     * linked to the id returned for the node.
     */
    suspend fun syncClickAreas(
        repository: InteractionRepository, groups: List<ItemGroup>
    ) {
        val db = repository.database
        for (group in groups) {
            if (group is EditionClickAreaNode) {
                // The node entity is written first, and its transaction result, read as a Number,
                // becomes the owner id copied into every item.
                val ownerId = (transactionWithContext(db, false, true, LambdaSwitch(repository, group.entity, 25)) as Number).toLong()
                val items = group.items
                val areaItems = ArrayList<EditionClickAreaItem>(
                    CollectionUtils.sizeOrDefault(items, 10)
                )
                // Each item is rebuilt with all its fields unchanged except the owner id, which is
                // replaced by the id just returned.
                for (item in items) {
                    areaItems.add(
                        EditionClickAreaItem(
                            item.id, ownerId, item.panelId, item.bounds, item.content, item.flag,
                            item.type, item.requirement, item.hint, item.extra, item.index
                        )
                    )
                }
                // All items of one node go to the database in a single batch transaction, after
                // the owner row exists.
                transactionWithContext(db, false, true, BatchWriteAction(repository, areaItems, 5))
            } else {
                // Any group that is not an EditionClickAreaNode must be a ComicClickAreaNode, or
                // the cast throws ClassCastException.
                val comic = group as ComicClickAreaNode
                val ownerId = (transactionWithContext(db, false, true, LambdaSwitch(repository, comic.entity, 26)) as Number).toLong()
                val items = comic.items
                val areaItems = ArrayList<ComicClickAreaItem>(
                    CollectionUtils.sizeOrDefault(items, 10)
                )
                for (item in items) {
                    areaItems.add(
                        ComicClickAreaItem(
                            item.id, ownerId, item.panelId, item.bounds, item.content, item.flag,
                            item.type, item.requirement, item.hint, item.extra, item.index
                        )
                    )
                }
                transactionWithContext(db, false, true, BatchWriteAction(repository, areaItems, 4))
            }
        }
    }

    /**
     * Stores each given discover info in the local DB
     */
    suspend fun syncDiscoverInfos(
        repository: InteractionRepository, list: List<TitledItem>
    ) {
        val db = repository.database
        // Writes one transaction per item, using code 29 for edition metadata and 28 for comic
        // metadata. An empty list writes nothing.
        for (item in list) {
            if (item is EditionDiscoverInfo) {
                transactionWithContext(db, false, true, LambdaSwitch(repository, item.metadata, 29))
            } else {
                transactionWithContext(db, false, true, LambdaSwitch(repository, (item as ComicDiscoverInfo).metadata, 28))
            }
        }
    }

    /**
     * Persists given list of interactions to DB
     * Pages and decisions of interactions will also be persisted
     */
    suspend fun syncInteractionDecisions(
        repository: InteractionRepository, entities: List<InteractionEntity>
    ) {
        val db = repository.database
        for (entity in entities) {
            val ownerId: Long
            val isEdition = entity is EditionInteractionEntity
            if (isEdition) {
                val info = (entity as EditionInteractionEntity).editionMetadata
                // Editions are written through ViewActionHandler and comics through LambdaSwitch
                // code 27. In both cases the numeric result becomes the owner id for the pages and
                // decisions.
                ownerId = (transactionWithContext(db, false, true, ViewActionHandler(repository, info, 0)) as Number).toLong()
            } else {
                val info = (entity as ComicInteractionEntity).comicMetadata
                ownerId = (transactionWithContext(db, false, true, LambdaSwitch(repository, info, 27)) as Number).toLong()
            }
            // Runs only after the owner transaction has returned, so every page and decision
            // refers to an id that was just written.
            syncInteractionPages(repository, ownerId, isEdition, entity.pages(), entity.decisions())
        }
    }

    /**
     * Persists given list of pages and decisions to DB
     */
    suspend fun syncInteractionPages(
        repository: InteractionRepository, ownerId: Long, isEdition: Boolean, pages: List<TextProvider>,
        decisions: List<InteractionDecision>
    ) {
        val db = repository.database
        // isEdition must match the element types, because each page and decision is cast to the
        // chosen kind and a mismatch throws ClassCastException.
        if (!isEdition) {
            val pageEntities = ArrayList<ComicInteractionPageEntity>(
                CollectionUtils.sizeOrDefault(pages, 10)
            )
            for (page in pages) {
                val comicPage = page as ComicInteractionPageEntity
                // Copies the page's own id and page id but replaces its owner with ownerId.
                pageEntities.add(ComicInteractionPageEntity(comicPage.id, ownerId, comicPage.pageId))
            }
            // Pages are written in one batch before decisions; comic batches use codes 0 and 2,
            // and edition batches use 3 and 1.
            transactionWithContext(db, false, true, BatchWriteAction(repository, pageEntities, 0))

            val decisionEntities = ArrayList<ComicInteractionDecisionEntity>(
                CollectionUtils.sizeOrDefault(decisions, 10)
            )
            for (decision in decisions) {
                val comicDecision = decision as ComicInteractionDecisionEntity
                decisionEntities.add(
                    ComicInteractionDecisionEntity(
                        comicDecision.id, ownerId, comicDecision.targetNode, comicDecision.description, comicDecision.clickArea, comicDecision.panelId, comicDecision.type, comicDecision.requiredAchievements
                    )
                )
            }
            transactionWithContext(db, false, true, BatchWriteAction(repository, decisionEntities, 2))
        } else {
            val pageEntities = ArrayList<EditionInteractionPageEntity>(
                CollectionUtils.sizeOrDefault(
                    pages,
                    10
                )
            )
            // Rebuilds each edition page with the given owner id in the same way as the comic
            // branch.
            for (page in pages) {
                val editionPage = page as EditionInteractionPageEntity
                pageEntities.add(EditionInteractionPageEntity(editionPage.id, ownerId, editionPage.pageId))
            }
            transactionWithContext(db, false, true, BatchWriteAction(repository, pageEntities, 3))

            val decisionEntities = ArrayList<EditionInteractionDecisionEntity>(
                CollectionUtils.sizeOrDefault(decisions, 10)
            )
            // Decision fields are copied unchanged except the owner, which becomes ownerId.
            for (decision in decisions) {
                val editionDecision = decision as EditionInteractionDecisionEntity
                decisionEntities.add(
                    EditionInteractionDecisionEntity(
                        editionDecision.id, ownerId, editionDecision.targetNode, editionDecision.description, editionDecision.clickArea, editionDecision.panelId, editionDecision.type, editionDecision.requiredAchievements
                    )
                )
            }
            transactionWithContext(db, false, true, BatchWriteAction(repository, decisionEntities, 1))
        }
    }

    /**
     * Compares only the low three bits. Value 12 (low bits 4) is always true, and 11 (low bits 3)
     * is true only when includeThree is set.
     */
    fun needsBlending(value: Int, includeThree: Boolean): Boolean {
        val low = value and 7
        return low == 4 || (includeThree && low == 3)
    }

    /**
     * Folds the 64-bit pattern into 32 bits the same way java.lang.Double.hashCode does. For 1.0
     * the bits 0x3FF0000000000000 give 0x3FF00000 = 1072693248, and 0.0 gives 0.
     */
    fun hashDouble(d: Double): Int {
        val doubleToLongBits = java.lang.Double.doubleToLongBits(d)
        return (doubleToLongBits xor (doubleToLongBits ushr 32)).toInt()
    }

    /**
     * Adds extra1 and extra2 to what the shaded protobuf n_2.i returns for value.
     */
    fun computeTaggedSize(value: Int, extra1: Int, extra2: Int): Int {
        val iTagSize = com.google.crypto.tink.shaded.protobuf.n_2.i(value)
        return iTagSize + extra1 + extra2
    }

    /**
     * Adds the three extras to what the shaded protobuf n_2.j returns for value.
     */
    fun computeTaggedSizeWithLength(value: Int, extra1: Int, extra2: Int, extra3: Int): Int {
        val jTagSize = com.google.crypto.tink.shaded.protobuf.n_2.j(value)
        return jTagSize + extra1 + extra2 + extra3
    }

    /**
     * The returned IntValue depends only on value; the entries in map do not reach the result.
     */
    fun newEntryFromMap(map: HashMap<*, *>, value: Int): IntValue {
        Collections.unmodifiableMap(HashMap(map))
        return IntValue(value)
    }

    /**
     * The returned ValueHolder wraps value alone, so its contents do not depend on map.
     */
    fun newAttributeFromMap(map: HashMap<*, *>, value: Int): ValueHolder {
        Collections.unmodifiableMap(HashMap(map))
        return ValueHolder(value)
    }
}
