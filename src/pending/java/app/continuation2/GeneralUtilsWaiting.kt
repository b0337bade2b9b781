/*
 * Saves and loads posts with their images, click areas, decisions, objectives and answers through
 * suspend database calls. It also converts values between Sp, Dp and pixels, writes nullable
 * values to a serializer, searches ancestors for a modifier local, merges styles and wraps small
 * resource and dependency calls. Every database call goes through awaitDatabase, which hands the
 * current continuation, dao.database and a numbered write or query object to r3.a_2.n. The result
 * is then cast to a number, an iterable or a list. savePost writes the info row before the rows
 * under it, and loadPost reads them back keyed by info.id.
 */
package app.continuation2

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import app.privovan.result.Loading
import app.listing.ListQueryLambda
import app.lookup.IdQueryLambda
import app.post2.PostAnswerEntity
import app.post2.PostClickArea
import app.post2.PostClickAreaDecisionEntity
import app.post2.PostClickAreaEntity
import app.post2.PostDao
import app.post2.PostImageEntity
import app.post2.PostInfoEntity
import app.post2.PostInfoWriteLambda
import app.post2.PostListWriteLambda
import app.post2.PostMetadata
import app.post2.PostObjectivesEntity
import app.query.KeyQueryLambda
import app.write.EntityWriteLambda
import java.util.concurrent.ExecutorService
import kotlin.KotlinNothingValueException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder

// Pieces of GeneralUtils (src/main/java/app/continuation2/GeneralUtils.kt), moved here unchanged:
// they name classes under shortened names that the build does not hold (r2.a_2, u2.i_2, ah.b_2,
// t2.*, q3.p_2, r3.*, v1.*, o2.h0_2) or members it lacks (app.post2.PostDao,
// a plain app.privovan.result.Loading). Each goes back into the object when what it names comes in.

// GeneralUtils, members before appendFlags
    fun fail(msg: String): KotlinNothingValueException {
        // The exception is returned, not thrown, and the return is reached only if r2.a_2.c(msg)
        // returns normally.
        r2.a_2.c(msg)
        return KotlinNothingValueException()
    }

    fun bindIndexedItem(value: Int, target: androidx.compose.runtime.Composer, key: Int, block: u2.i_2) {
        target.updateRememberedValue(value)
        target.b(key, block)
    }

    fun addWrappedObserver(item: org.koin.core.definition.BeanDefinition, target: org.koin.core.module.Module) {
        // Wraps the definition in a Koin SingleInstanceFactory, so the module registers it under
        // its primary type and hands out a single shared instance.
        target.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(item))
    }

    fun releaseResource(closeable: AutoCloseable) {
        when (closeable) {
            is AutoCloseable -> closeable.close()
            is ExecutorService -> ah.b_2.f(closeable)
            is TypedArray -> closeable.recycle()
            is MediaMetadataRetriever -> closeable.release()
            is MediaDrm -> closeable.release()
            is DrmManagerClient -> closeable.release()
            is ContentProviderClient -> closeable.release()
            else -> throw IllegalArgumentException()
        }
    }

// GeneralUtils, members after appendFlags
    // Passes the current continuation to database calls that take it as their first argument.
    private suspend inline fun awaitDatabase(crossinline call: (Continuation<Any?>) -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> call(continuation) }

    /**
     * The writes run strictly in sequence, each suspending until its call finishes. An exception
     * from any of them leaves savePost at once, and no later write is attempted.
     */
    suspend fun savePost(dao: PostDao, post: PostMetadata) {
        val info = post.info
        val infoRowId = (awaitDatabase {
            r3.a_2.n(it, dao.database, false, true, PostInfoWriteLambda(dao, info, 0))
        } as Number).toLong()
        // Only a result of -1 causes a second info write, made with 1 instead of 0 as the last
        // argument. That second result is not checked.
        if (infoRowId == -1L) {
            awaitDatabase { r3.a_2.n(it, dao.database, false, true, PostInfoWriteLambda(dao, info, 1)) }
        }
        val images = post.images
        val clickAreas = post.clickAreas
        val objectives = post.objectives
        val answers = post.answers

        // Rows whose bulk write returned -1 are written again one by one.
        val imageRowIds = awaitDatabase {
            r3.a_2.n(it, dao.database, false, true, PostListWriteLambda(dao, images, 0))
        } as Iterable<*>
        // The indexes from withIndex match images only when the bulk write returns one result per
        // image in the same order. For results 5, -1, 7, only images[1] is written again. A result
        // that is not a Number throws ClassCastException.
        for (skipped in imageRowIds.withIndex().filter { (it.value as Number).toLong() == -1L }) {
            val image = images[skipped.index]
            awaitDatabase { r3.a_2.n(it, dao.database, false, true, EntityWriteLambda(dao, image, 9)) }
        }

        for (clickArea in clickAreas) {
            val area = clickArea.clickArea
            val decisions = clickArea.decisions
            // Each click area is written on its own because its returned id is needed. Every
            // decision is copied with that id before the decisions are written together.
            val areaRowId = (awaitDatabase {
                r3.a_2.n(it, dao.database, false, true, EntityWriteLambda(dao, area, 8))
            } as Number).toLong()
            // A null decisions list writes only the area, while an empty list still makes a write
            // call with an empty list.
            if (decisions != null) {
                val linked = decisions.map { PostClickAreaDecisionEntity.withClickAreaId(it, areaRowId) }
                awaitDatabase { r3.a_2.n(it, dao.database, false, true, EntityWriteLambda(dao, linked, 10)) }
            }
        }

        val objectiveRowIds = awaitDatabase {
            r3.a_2.n(it, dao.database, false, true, PostListWriteLambda(dao, objectives, 1))
        } as Iterable<*>
        // This uses the same index-matched rewrite as for images, with 11 as the last
        // EntityWriteLambda argument.
        for (skipped in objectiveRowIds.withIndex().filter { (it.value as Number).toLong() == -1L }) {
            val objective = objectives[skipped.index]
            awaitDatabase { r3.a_2.n(it, dao.database, false, true, EntityWriteLambda(dao, objective, 11)) }
        }

        val answerRowIds = awaitDatabase {
            r3.a_2.n(it, dao.database, false, true, PostListWriteLambda(dao, answers, 2))
        } as Iterable<*>
        // This uses the same rewrite for answers, with 7 as the last argument.
        for (skipped in answerRowIds.withIndex().filter { (it.value as Number).toLong() == -1L }) {
            val answer = answers[skipped.index]
            awaitDatabase { r3.a_2.n(it, dao.database, false, true, EntityWriteLambda(dao, answer, 7)) }
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    fun encodeNullableValue(encoder: Encoder, serializer: KSerializer<Any?>, value: Any?) {
        // A nullable serializer handles null itself, so the value goes straight through. Otherwise
        // null becomes encodeNull, and a non-null value is preceded by encodeNotNullMark so a
        // decoder can tell the two cases apart.
        if (serializer.descriptor.isNullable) {
            encoder.encodeSerializableValue(serializer, value)
            return
        }
        if (value == null) {
            encoder.encodeNull()
            return
        }
        encoder.encodeNotNullMark()
        encoder.encodeSerializableValue(serializer, value)
    }

    // Walks the ancestors of the node for the nearest provider of the local, else uses its default.
    fun findModifierLocal(node: t2.e_2, local: t2.h_2): Any? {
        val self = node as v1.o_2
        if (!self.E.R) {
            r2.a_2.a("ModifierLocal accessed from an unattached node")
        }
        if (!self.E.R) {
            r2.a_2.b("visitAncestors called on an unattached node")
        }
        var current: v1.o_2? = self.E.I
        var layoutNode: u2.i0_2? = u2.g_2.u(node)
        while (layoutNode != null) {
            // The 0x20 bit of H on the layout node's i0.g gates scanning that layout node's chain
            // at all, and the same bit of G is then tested on each node in it.
            if (((layoutNode.i0.g as v1.o_2).H and 0x20) != 0) {
                while (current != null) {
                    if ((current.G and 0x20) != 0) {
                        var candidate: v1.o_2? = current
                        var stack: l1.e_2<v1.o_2>? = null
                        // When a u2.o_2 has exactly one delegate with bit 0x20 set, the walk
                        // continues with that delegate directly. With delegates A set, B clear and
                        // C set, A is taken first, then A and C are pushed onto a stack created
                        // with 16 slots. The next candidate comes from u2.g_2.e(stack).
                        while (candidate != null) {
                            if (candidate is t2.e_2) {
                                // The first t2.e_2 whose P().K(local) is true supplies the result.
                                // This makes the nearest provider win, and no further ancestors
                                // are visited.
                                if (candidate.P().K(local)) {
                                    return candidate.P().V(local)
                                }
                            } else if ((candidate.G and 0x20) != 0 && candidate is u2.o_2) {
                                var delegate: v1.o_2? = candidate.T
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.G and 0x20) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = l1.e_2(arrayOfNulls<v1.o_2>(16))
                                            }
                                            if (candidate != null) {
                                                stack.b(candidate)
                                                candidate = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.J
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = u2.g_2.e(stack)
                        }
                    }
                    current = current.I
                }
            }
            // When this layout node's nodes run out, the walk moves to layoutNode.v() and restarts
            // from its i0.f. A null v() ends the loop.
            layoutNode = layoutNode.v()
            val nodes = layoutNode?.i0
            current = if (nodes != null) nodes.f as u2.d2_2 else null
        }
        // With no provider found, the default lambda in local.a runs on each call that reaches
        // here.
        return local.a.invoke()
    }

    /**
     * The four cases depend on which sides are q3.b_2. If both are, a new q3.b_2 keeps other.a and
     * combines other.b with style through ee.se_2.a. If only other is, it replaces style. If only
     * style is, style is kept. If neither is, other.c receives q3.n_2(style, 1).
     */
    fun mergeStyles(style: q3.p_2, other: q3.p_2): q3.p_2 {
        val otherIsBrush = other is q3.b_2
        if (otherIsBrush && style is q3.b_2) {
            val brushStyle = other as q3.b_2
            return q3.b_2(brushStyle.a, ee.se_2.a(brushStyle.b, q3.n_2(style, 0)))
        }
        if (otherIsBrush && style !is q3.b_2) {
            return other
        }
        if (!otherIsBrush && style is q3.b_2) {
            return style
        }
        return other.c(q3.n_2(style, 1))
    }

    fun Float.roundToIntPx(density: r3.e_2): Int {
        val px = density.T(this)
        // Infinity of either sign becomes Int.MAX_VALUE, where Math.round would give Int.MIN_VALUE
        // for negative infinity. Finite values round half up, so 2.5 gives 3 and -2.5 gives -2.
        if (px.isInfinite()) {
            return Int.MAX_VALUE
        }
        return Math.round(px)
    }

    fun thenModifier(modifier: androidx.compose.ui.Modifier, other: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier {
        // When other is exactly androidx.compose.ui.Modifier, modifier is returned as is rather than wrapped.
        if (other === androidx.compose.ui.Modifier) {
            return modifier
        }
        // Otherwise both are joined in a new v1.j_2, with modifier first.
        return v1.j_2(modifier, other)
    }

    // 4294967296L is the unit type for Sp.
    fun spToDp(value: Long, density: r3.e_2): Float {
        // A value whose unit is not Sp is passed with a message to r3.m_2.b, and conversion
        // continues only if that call returns.
        if (!r3.x_2.a(r3.v_2.b(value), 4294967296L)) {
            r3.m_2.b("Only Sp can convert to Px")
        }
        // At or above 1.03, a converter from s3.b_2.a is used when one exists. Below that, or with
        // no converter, the result is linear: Q() of 1.5 and 10 sp give 15.
        if (density.Q() >= 1.03f) {
            val converter = s3.b_2.a(density.Q())
            val sp = r3.v_2.c(value)
            if (converter != null) {
                return converter.b(sp)
            }
            return density.Q() * sp
        }
        val sp = r3.v_2.c(value)
        return density.Q() * sp
    }

    // 9205357640488583168L packs two NaN halves and marks an unspecified size.
    fun Long.toDpSizePackedValue(density: r3.e_2): Long {
        // Each 32-bit half is read as a float, passed through density.O, and repacked by r3.j_2.E,
        // high half first. The unspecified marker is returned unchanged instead of converting its
        // NaN halves.
        if (this != 9205357640488583168L) {
            return r3.j_2.E(
                density.O(Float.fromBits((this shr 32).toInt())),
                density.O(Float.fromBits((this and 0xffffffffL).toInt()))
            )
        }
        return 9205357640488583168L
    }

    fun spToPx(value: Long, density: r3.e_2): Float {
        if (!r3.x_2.a(r3.v_2.b(value), 4294967296L)) {
            r3.m_2.b("Only Sp can convert to Px")
        }
        // The value goes through density.w and then density.T, in that order.
        return density.T(density.w(value))
    }

    fun toPxSizePackedValue(size: Long, density: r3.e_2): Long {
        if (size != 9205357640488583168L) {
            val width = density.T(r3.l_2.b(size))
            val height = density.T(r3.l_2.a(size))
            // Width fills the high 32 bits and height the low 32 bits as raw float bits. Masking
            // height with 0xffffffffL stops a negative bit pattern from sign-extending over the
            // width.
            return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        }
        return 9205357640488583168L
    }

    /**
     * This reverses spToDp: with Q() of 1.5, an input of 15 gives 10, which is tagged with the Sp
     * unit through r3.w_2.m.
     */
    fun dpToSp(value: Float, density: r3.e_2): Long {
        if (density.Q() >= 1.03f) {
            val converter = s3.b_2.a(density.Q())
            return r3.w_2.m(if (converter != null) converter.a(value) else value / density.Q(), 4294967296L)
        }
        return r3.w_2.m(value / density.Q(), 4294967296L)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadPost(dao: PostDao, info: PostInfoEntity?): PostMetadata? {
        // Null info returns null without touching the database.
        if (info == null) {
            return null
        }
        // Queries run one after another, all keyed by info.id, and decisions are fetched once per
        // click area, so a post with 3 click areas makes 7 calls. The list casts are unchecked, so
        // a wrong element type fails only when that element is used.
        val clickAreas = awaitDatabase {
            r3.a_2.n(it, dao.database, true, true, KeyQueryLambda(info.id, 23))
        } as List<*>
        val images = awaitDatabase {
            r3.a_2.n(it, dao.database, true, true, KeyQueryLambda(info.id, 21))
        } as List<PostImageEntity>
        val clickAreasWithDecisions = clickAreas.map { item ->
            val area = item as PostClickAreaEntity
            val decisions = awaitDatabase {
                r3.a_2.n(it, dao.database, true, true, IdQueryLambda(area.id, 7))
            } as List<PostClickAreaDecisionEntity>
            PostClickArea(area, decisions)
        }
        val objectives = awaitDatabase {
            r3.a_2.n(it, dao.database, true, true, KeyQueryLambda(info.id, 20))
        } as List<PostObjectivesEntity>
        val answers = awaitDatabase {
            r3.a_2.n(it, dao.database, true, true, KeyQueryLambda(info.id, 22))
        } as List<PostAnswerEntity>
        return PostMetadata(info, images, clickAreasWithDecisions, objectives, answers)
    }

    suspend fun awaitMainPass(scope: o2.h0_2): Any? {
        return scope.b(o2.n_2.Main)
    }

    suspend fun loadPostById(dao: PostDao, postId: String): PostMetadata? {
        val info = awaitDatabase {
            // A null info from this lookup makes loadPost return null.
            r3.a_2.n(it, dao.database, true, true, KeyQueryLambda(postId, 19))
        } as PostInfoEntity?
        return loadPost(dao, info)
    }

    suspend fun loadAllPosts(dao: PostDao): List<PostMetadata> {
        val infos = awaitDatabase {
            r3.a_2.n(it, dao.database, true, true, ListQueryLambda(15))
        } as Iterable<*>
        val posts = ArrayList<PostMetadata>()
        // Posts keep the order of the info rows. Each info is cast to a non-null PostInfoEntity,
        // so loadPost never receives null, and a null element throws instead.
        for (info in infos) {
            val post = loadPost(dao, info as PostInfoEntity)
            if (post != null) {
                posts.add(post)
            }
        }
        return posts
    }

    // Rethrows a failed coroutine result before creating the state.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun toLoading(result: Any?): Loading {
        Result<Any?>(result).throwOnFailure()
        return Loading()
    }
