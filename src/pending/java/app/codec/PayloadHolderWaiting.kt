package app.codec

// Pieces of app/codec/PayloadHolder.kt moved aside unchanged (s3, home): each goes back into the class
// when what it names is in the build. Kind 5 is back (library, with ActionDispatcher kind 18).

// PayloadHolder class header, kind 9: the supertype KotlinJvmBinaryClass.AnnotationVisitor (only kind 9 implements it)
//     class PayloadHolder : ..., KotlinJvmBinaryClass.AnnotationVisitor, ...

// PayloadHolder companion, kind 21 (mFirst HomepageRepository, mSecond ContainerConfig): fetchAndStore and fetchAndStoreFirst; wait for HomepageRepository and ContainerConfig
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
