package app.codec

// Pieces of app/codec/PayloadHolder.kt moved aside unchanged (s3, home): each goes back into the class
// when what it names is in the build. Kind 5 is back (library, with ActionDispatcher kind 18).

// PayloadHolder class header, kind 9: the supertype KotlinJvmBinaryClass.AnnotationVisitor (only kind 9 implements it)
//     class PayloadHolder : ..., KotlinJvmBinaryClass.AnnotationVisitor, ...
// The first commit's header line, unchanged (nq.p_2 is that visitor; the build's header names the others as
// ReadOnlyProperty, OnCompleteListener, SectionPayloadReader, Subtitle, Prf; the content info's members stand without
// their interface, InputContentInfoCompat.InputContentInfoCompatImpl, package-private in androidx.core):
class PayloadHolder : ep.b_2<j.j_2, m9.a_2?>, nq.p_2, pe.c_2<Any?>, ng.a_2, w4.g_2, p7.d_2, y_2 {

// PayloadHolder companion, kind 21 (mFirst HomepageRepository, mSecond ContainerConfig): fetchAndStore and fetchAndStoreFirst; both classes are in the build now, but HomepageRepository.fetchPost/fetchAllPosts wait (HomepageRepositoryWaiting.kt, the ContentLoader chain), and the store step sb0.e_2 (kinds 4, 5) is a shortened name no file holds
        @JvmStatic
        suspend fun fetchAndStore(holder: PayloadHolder, key: String, parameters: Map<String, String>): Any? {
            val service = holder.mFirst as HomepageRepository
            val result = service.fetchPost(key, parameters) as Result<*>
            if (result !is Success<*>) {
                if (result is Failure) {
                    return failureOf(result.errorType)
                }
                if (result !is Loading<*>) {
                    throw NoWhenBranchMatchedException()
                }
                return Loading<Any?>()
            }
            val store = holder.mSecond as ContainerConfig
            val value = result.data as ImageItem
            val stored = withContext(
                store.io,
                sb0.e_2(store, key, value, null, 4) as suspend Any?.() -> Any?
            )
            // A false result from the store is reported as failureOf(OfflineErrorType(null)), even though
            // the fetch itself succeeded.
            if (stored as Boolean) {
                return Success(Unit)
            }
            return failureOf(OfflineErrorType(null))
        }

        @JvmStatic
        suspend fun fetchAndStoreFirst(holder: PayloadHolder, key: String): Any? {
            val service = holder.mFirst as HomepageRepository
            val keys = listOf(key)
            val result = service.fetchAllPosts(keys) as Result<*>
            if (result !is Success<*>) {
                if (result is Failure) {
                    return failureOf(result.errorType)
                }
                if (result !is Loading<*>) {
                    throw NoWhenBranchMatchedException()
                }
                return Loading<Any?>()
            }
            val store = holder.mSecond as ContainerConfig
            val first = (result.data as List<*>).first() as QuizInComicItem
            val stored = withContext(
                store.io,
                sb0.e_2(store, key, first, null, 5) as suspend Any?.() -> Any?
            )
            if (stored as Boolean) {
                return Success(Unit)
            }
            return failureOf(OfflineErrorType(null))
        }

// PayloadHolder kind 23 (overlay activity): AmaliaOverlayLandscapeFullscreenActivity and xh0.d_2 are not in the build
    /**
     * A WeakReference does not keep the activity from being collected.
     */
    constructor(activity: AmaliaOverlayLandscapeFullscreenActivity) {
        useState = 23
        mSecond = WeakReference(activity)
        mThird = xh0.d_2(activity, this)
    }

// PayloadHolder kind 9 (kotlin-reflect member annotation visitor): constructor; nb.a_2 and ce.e_2 are kotlin-reflect internals that app code cannot reach
    constructor(owner: KotlinJvmBinaryClass.MemberVisitor, name: MemberSignature) {
        useState = 9
        mThird = owner
        mFirst = name
        mSecond = ArrayList<Any?>()
    }

// PayloadHolder kind 9: visitEnd (KotlinJvmBinaryClass.AnnotationVisitor)
    override fun visitEnd() {
        val arguments = mSecond as ArrayList<*>
        // An empty list leaves the map unchanged, so an earlier entry for the name survives.
        if (!arguments.isEmpty()) {
            ((mThird as nb.a_2).G as HashMap<Any?, Any?>).put(mFirst as MemberSignature, arguments)
        }
    }

// PayloadHolder kind 9: visitAnnotation (KotlinJvmBinaryClass.AnnotationVisitor)
    override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
        return ((mThird as nb.a_2).F as ce.e_2).w(classId, source, mSecond as ArrayList<*>)
    }

// PayloadHolder.encode, the first commit's body: it builds the encoder library's internal context (vh.f_2, package-private in firebase-encoders-proto) and calls the encoder (sh.c_2) itself; in the build the same work goes through ProtobufEncoder's public builder
    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        val objectEncoders = mFirst as HashMap<Class<*>, Any?>
        val context = vh.f_2(stream, objectEncoders, mSecond as HashMap<Class<*>, Any?>, mThird as sh.c_2<Any?>)
        // A null value writes nothing, although the context is already built.
        if (value == null) {
            return
        }
        // Lookup uses the exact runtime class, so a subclass needs its own entry.
        val encoder = objectEncoders[value.javaClass] as sh.c_2<Any?>?
        if (encoder == null) {
            throw EncodingException("No encoder for ${value.javaClass}")
        }
        encoder.a(value, context)
    }

// PayloadHolder.toString, kind 27, the first commit's body: it walks Guava's ToStringHelper value holders (t.d_2, private to Guava); in the build the helper's own toString prints them
            27 -> {
                val builder = StringBuilder(32)
                builder.append(this.mFirst as String)
                builder.append('{')
                // The walk starts at the head's G, so the head itself is never printed. Entries
                // are joined with ", ".
                var valueHolder = (mSecond as t.d_2).G as t.d_2?
                var str = ""
                while (valueHolder != null) {
                    val key = valueHolder.F
                    builder.append(str)
                    if (key != null && key.javaClass.isArray) {
                        val inner = Arrays.deepToString(arrayOf<Any>(key))
                        // Stripping the outer brackets of deepToString prints an array's contents:
                        // an IntArray of 1 and 2 appears as [1, 2].
                        builder.append(inner, 1, inner.length - 1)
                    } else {
                        builder.append(key)
                    }
                    valueHolder = valueHolder.G as t.d_2?
                    str = ", "
                }
                builder.append('}')
                return builder.toString()

// PayloadHolder.consume (the first commit's override a: the section payload reader of constructor(text, useState)), its first lines: they read the timestamp adjuster's
// fields c and b and call d() under its monitor (TimestampAdjuster's private state, the body of its
// getLastAdjustedTimestampUs); in the build consume reads getLastAdjustedTimestampUs and timestampOffsetUs
    override fun a(data: a6.z_2) {
        // b() must run first, since it sets the adjuster in mSecond.
        a6.a_2.i(mSecond as f0_2)
        val adjuster = mSecond as f0_2
        // c and b are read under the adjuster's monitor so they belong together. When c holds
        // -9223372036854775807, d() supplies the value instead.
        val timestampUs: Long = synchronized(adjuster) {
            val firstTimestamp = adjuster.c
            if (firstTimestamp != -9223372036854775807L) firstTimestamp + adjuster.b else adjuster.d()
        }
        val offsetUs = (mSecond as f0_2).e()
