package app.lazy

// Pieces of app/lazy/TaggedHolder.kt moved aside unchanged (s3, library): the class came into the build
// with its fields, its generic constructors (kind 7, the downloads DAO holder the component builds, among
// them) and toString; each piece goes back into the class when what it names is in the build.

// TaggedHolder: the imports of the moved pieces
import analytics.EventReceiver
import analyticsevents.EventTime
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.m0_2
import androidx.fragment.app.s0_2
import androidx.fragment.app.Fragment
import annotations.AnnotationDescriptor
import appset.AppSetIdProvider
import arrays.SmallMap
import audiofocus.AudioProcessor
import audiosink.AudioRenderer
import audiosink.AudioSink
import bitmaps.BitmapDecoder
import builders.IndexedBuilder
import builtins.BuiltIns
import builtins.StandardNames
import cache.CachedBitmapRequest
import callbacks.CallbackAdapter
import camera.CameraMotionRenderer
import com.google.android.gms.internal.gtm.zzjs
import comics.ComicsStore
import common.IdQueryCallable
import compat.CompositeHandler
import constants.AnnotationValue
import constants.ArrayValue
import constants.ByteValue
import constants.CharValue
import constants.ClassValue
import constants.ConstantValue
import constants.ConstantValueFactory
import constants.EnumValue
import constants.IntValue
import constants.LongValue
import constants.PrimitiveValue
import constants.ShortValue
import constants.StringValue
import constants.UnsignedValue
import construction.ObjectFactory
import crashlytics.FileStore
import creators.ConstructorCreator
import creators.TypedCreator
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ModuleDescriptor
import descriptors.SourceElements
import descriptorutil.DescriptorChecks
import deserialization.AnnotationAndConstantLoader
import deserialization.AnnotationLoader
import deserialization.ClassContainer
import deserialization.ProtoContainer
import diagnostics.Diagnostics
import enums.EnumInts
import errors.ErrorTypes
import factories.IndexedFactory
import failures.ErrorValueFactory
import firebase.AppHandle
import flags.BitField
import flagset.FlagSet
import flows.QueryFlow
import futures.BitmapFuture
import gestures.SnapDecider
import image.ImageDecoderFactory
import image.ImageRenderer
import impl.FunctionDescriptorBase
import impl.NamedDescriptor
import impl.ValueParameter
import impl.VariableDescriptor
import installations.InstallationEntry
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.EnumSet
import java.util.Locale
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kinds.KindNames
import kinds.MessageTarget
import kotlin.jvm.internal.o_2
import layouts.PagerLayouts
import media.Assertions
import media.BitmapLoader
import media.HandlerCallback
import meta.MetadataRenderer
import metadata.Flags
import metadata.NameResolver
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService
import notfound.NotFoundClasses
import nullability.NullabilityStates
import nullability.StateFunction
import org.json.JSONException
import org.json.JSONObject
import pager.DecaySpec
import pager.PageInfo
import pager.PagerLayout
import androidx.compose.foundation.pager.PagerState
import playback.Renderer
import playback.RendererListener
import preconditions.Checks
import proto.AnnotationProto
import proto.ArgumentValue
import proto.ConstructorProto
import proto.EnumEntryProto
import proto.FunctionProto
import proto.PropertyProto
import proto.TypeParameterProto
import proto.TypeProto
import proto.ValueParameterProto
import proto.ValueType
import protobuf.ProtoMessage
import protoext.ClassLookup
import protoext.ProtoExtensions
import reflection.ReflectionAccess
import resolvers.NameResolvers
import room.QueryFlows
import runnables.TaggedRunnable
import script.AudioSinkBuilder
import script.ScriptLog
import script.SymbolValue
import serialization.SerializerProtocol
import snap.SnapProvider
import storage.LockBasedStorage
import support.PagerDirection
import support.PropertyHandle
import tasks.AsyncResult
import tasks.AsyncResultSource
import text.TextRenderer
import typetokens.TypeRef
import types.KotlinType
import video.VideoRenderer
import video.VideoRendererBuilder

// TaggedHolder class header: the supertypes (each implemented by the kinds whose members moved here)
class TaggedHolder : AppSetIdProvider, BitmapLoader, SnapProvider, NullabilityStates, AnnotationLoader,
    AnnotationAndConstantLoader {

// TaggedHolder: constructor(context: Context?)
    constructor(context: Context?) {
        kind = 0
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        // Single-threaded, so tasks submitted through getAppSetIdInfo run in order.
        secondary = Executors.newSingleThreadExecutor()
        primary = context
        // Runs once a day, starting immediately.
        scheduler.scheduleAtFixedRate(s0_2(10, this), 0L, 86400L, TimeUnit.SECONDS)
    }

// TaggedHolder: constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses, protocol: SerializerProtocol)
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses, protocol: SerializerProtocol) {
        kind = 28
        primary = protocol
        // The kind 29 holder builds annotation descriptors and resolves values; primary supplies
        // the extension fields to read.
        secondary = TaggedHolder(module, notFoundClasses)
    }

// TaggedHolder: constructor(manager: FragmentManager?)
    constructor(manager: FragmentManager?) {
        kind = 3
        primary = manager
        // Copy-on-write lets callbacks be added or removed while a dispatch is iterating, without
        // ConcurrentModificationException.
        secondary = CopyOnWriteArrayList<m0_2>()
    }

// TaggedHolder: constructor(getter: o_2, field: BitField)
    constructor(getter: o_2, field: BitField) {
        kind = 6
        primary = getter
        secondary = field
        // Only single-bit flags whose expected value is 1 are accepted, so hasBitFlag then reduces
        // to testing one bit at offset.
        if (field.bitWidth != 1 || field.value != 1) {
            throw IllegalArgumentException(
                "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but $field was passed"
            )
        }
    }

// TaggedHolder: constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses)
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses) {
        kind = 29
        primary = module
        secondary = notFoundClasses
    }

// TaggedHolder: constructor(pagerState: PagerState?, snapDecider: SnapDecider?, decaySpec: DecaySpec?)
    constructor(pagerState: PagerState?, snapDecider: SnapDecider?, decaySpec: DecaySpec?) {
        kind = 15
        primary = pagerState
        secondary = snapDecider
    }

// TaggedHolder: constructor(service: ExecutorService?)
    constructor(service: ExecutorService?) {
        kind = 25
        secondary = SmallMap(0)
        primary = service
    }

// TaggedHolder: constructor(kind: Int)
    constructor(kind: Int) {
        this.kind = kind
        // Kind 24 holds two counters and kind 27 an empty map with default reflection access.
        // Every other kind starts with an empty HashMap.
        when (kind) {
            24 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            27 -> {
                val map = Collections.EMPTY_MAP
                secondary = ReflectionAccess.DEFAULT
                primary = map
            }
            else -> primary = HashMap<Any?, Any?>()
        }
    }

// TaggedHolder: constructor(app: AppHandle?)
    constructor(app: AppHandle?) {
        kind = 5
        secondary = app
    }

// TaggedHolder: constructor(flagSet: FlagSet, eventTimes: SparseArray<*>)
    /**
     * Every key in flagSet must have an entry in eventTimes, otherwise the cast of the missing
     * (null) entry throws.
     */
    constructor(flagSet: FlagSet, eventTimes: SparseArray<*>) {
        kind = 22
        primary = flagSet
        val flags = flagSet.flags
        val copy = SparseArray<EventTime>(flags.size())
        for (index in 0 until flags.size()) {
            val key = flagSet.get(index)
            val eventTime = eventTimes.get(key) as EventTime
            copy.append(key, eventTime)
        }
        secondary = copy
    }

// TaggedHolder: constructor(states: Map<*, *>?)
    constructor(states: Map<*, *>?) {
        kind = 21
        primary = states
        // Each state is computed once per key and then served from storage.
        secondary = LockBasedStorage("Java nullability annotation states").createMemoizedFunction(StateFunction(1, this))
    }

// TaggedHolder: constructor(service: AmaliaAudioPlayerService?)
    constructor(service: AmaliaAudioPlayerService?) {
        kind = 19
        primary = service
        secondary = CallbackAdapter(20, service)
    }

// TaggedHolder: constructor(rootId: String?, extras: Bundle?)
    constructor(rootId: String?, extras: Bundle?) {
        kind = 16
        // A null root id is rejected here rather than stored.
        if (rootId == null) {
            throw IllegalArgumentException("The root id in BrowserRoot cannot be null. Use null for BrowserRoot instead")
        }
        primary = rootId
        secondary = extras
    }

// TaggedHolder: constructor(target: MessageTarget?, looper: Looper)
    constructor(target: MessageTarget?, looper: Looper) {
        kind = 10
        secondary = target
        // Messages on this looper are handled through a HandlerCallback bound to this holder.
        primary = Handler(looper, HandlerCallback(1, this))
    }

// TaggedHolder: fun dispatchOnFragmentPreAttached(f: Fragment, recursive: Boolean)
    /**
     * The parent manager's dispatcher is called first with recursive = true, so its recursive
     * callbacks see child fragments. Then local entries run, and during a recursive pass only
     * entries with b set run.
     */
    fun dispatchOnFragmentPreAttached(f: Fragment, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentPreAttached(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: fun dispatchOnFragmentAttached(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentAttached(f: Fragment, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentAttached(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            entry.a.a(f)
        }
    }

// TaggedHolder: fun dispatchOnFragmentPreCreated(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentPreCreated(f: Fragment, recursive: Boolean) {
        val holder = primary as FragmentManager
        val context = holder.x.O
        val parent = holder.z
        parent?.k()?.p?.dispatchOnFragmentPreCreated(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: fun dispatchOnFragmentCreated(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentCreated(f: Fragment, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentCreated(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: fun dispatchOnFragmentActivityCreated(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentActivityCreated(f: Fragment, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentActivityCreated(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            entry.a.b(f)
        }
    }

// TaggedHolder: fun dispatchOnFragmentSaveInstanceState(f: Fragment, outState: Bundle?, recursive: Boolean)
    fun dispatchOnFragmentSaveInstanceState(f: Fragment, outState: Bundle?, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentSaveInstanceState(f, outState, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: fun dispatchOnFragmentStarted(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentStarted(f: Fragment, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentStarted(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: fun dispatchOnFragmentResumed(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentResumed(f: Fragment, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentResumed(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: fun dispatchOnFragmentViewCreated(
    fun dispatchOnFragmentViewCreated(
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?,
        recursive: Boolean,
    ) {
        val holder = primary as FragmentManager
        val parent = holder.z
        parent?.k()?.p?.dispatchOnFragmentViewCreated(f, v, savedInstanceState, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            entry.a.c(holder, f, v)
        }
    }

// TaggedHolder: fun dispatchOnFragmentPaused(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentPaused(f: Fragment, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentPaused(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: fun checkAnnotationArgument(
    fun checkAnnotationArgument(
        actualValue: ConstantValue<*>,
        expectedType: KotlinType,
        argument: ArgumentValue,
    ): Boolean {
        val module = primary as ModuleDescriptor
        return when (argument.type) {
            ValueType.CLASS -> {
                val classifier = expectedType.typeConstructor().declarationDescriptor()
                // A classifier that is not a class is accepted as is. Otherwise the expected type
                // must be KClass.
                val classDescriptor = classifier as? ClassDescriptor ?: return true
                BuiltIns.isClassWithName(classDescriptor, StandardNames.KCLASS)
            }

            ValueType.ARRAY -> {
                if (actualValue is ArrayValue) {
                    val values = actualValue.value() as List<*>
                    // Arrays are checked element by element against the expected element type. A
                    // size mismatch or a non-array value throws below, while an unknown element
                    // type returns false.
                    if (values.size == argument.arrayElements.size) {
                        val arrayElementType = module.builtIns().arrayElementTypeOrNull(expectedType) ?: return false
                        return (actualValue.value() as Collection<*>).indices.all { index ->
                            checkAnnotationArgument(
                                (actualValue.value() as List<*>)[index] as ConstantValue<*>,
                                arrayElementType,
                                argument.arrayElements[index]
                            )
                        }
                    }
                }
                throw IllegalStateException(
                    "Deserialized ArrayValue should have the same number of elements as the original array value: $actualValue"
                )
            }

            else -> actualValue.typeIn(module) == expectedType
        }
    }

// TaggedHolder: fun buildInstanceCreator(typeRef: TypeRef<*>): ObjectFactory
    /**
     * A registered creator for either the type or its raw type ends in ClassCastException before
     * any constructor is tried.
     */
    fun buildInstanceCreator(typeRef: TypeRef<*>): ObjectFactory {
        val type = typeRef.type
        val rawType = typeRef.rawType
        val instanceCreators = primary as Map<Any?, Any?>
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        }
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }

        // first try the default constructor
        var typeAdapter: ObjectFactory? = null
        var constructorCreator: ConstructorCreator? = null
        try {
            // A no-arg constructor wins over every collection fallback. Without one,
            // NoSuchMethodException falls through to the checks below.
            val constructor = rawType.getDeclaredConstructor()
            if (!constructor.isAccessible) {
                (secondary as ReflectionAccess).makeAccessible(constructor)
            }
            constructorCreator = ConstructorCreator(constructor, 1)
        } catch (e: NoSuchMethodException) {
        }
        if (constructorCreator != null) {
            return constructorCreator
        }
        if (Collection::class.java.isAssignableFrom(rawType)) {
            // Order matters: SortedSet and EnumSet are also Sets, so they must be tested before
            // the general Set case.
            typeAdapter = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                IndexedBuilder(22)
            } else if (EnumSet::class.java.isAssignableFrom(rawType)) {
                TypedCreator(2, type)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                IndexedFactory(23)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                IndexedBuilder(23)
            } else {
                IndexedFactory(24)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is both a ConcurrentMap and a SortedMap, so it is tested
            // first.
            typeAdapter = if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                IndexedBuilder(24)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                IndexedBuilder(20)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                IndexedFactory(21)
            } else if (type is ParameterizedType &&
                !String::class.java.isAssignableFrom(TypeRef<Any>(type.actualTypeArguments[0]).rawType)
            ) {
                IndexedBuilder(21)
            } else {
                IndexedFactory(22)
            }
        }
        // Types that are neither collections nor maps, and have no no-arg constructor, fall back
        // to CompositeHandler.
        return typeAdapter ?: CompositeHandler(rawType, type)
    }

// TaggedHolder: fun queryPanelsById(id: String): QueryFlow
    fun queryPanelsById(id: String): QueryFlow {
        return QueryFlows.createFlow(
            (primary as ComicsStore).database,
            true,
            arrayOf(
                "panels",
                "pages",
                "comics"
            ),
            IdQueryCallable(id, (primary as ComicsStore), 4)
        )
    }

// TaggedHolder: fun getPersistedInstallationFile(): File
    fun getPersistedInstallationFile(): File {
        // Double-checked: the second test under the lock keeps concurrent callers from each
        // building a different File.
        if (primary as File? == null) {
            synchronized(this) {
                if (primary as File? == null) {
                    val app = secondary as AppHandle
                    app.checkNotDeleted()
                    val filesDir = app.context.filesDir
                    // The persistence key is part of the name, so each app handle gets its own
                    // installation file.
                    primary = File(
                        filesDir,
                        "PersistedInstallation." + (secondary as AppHandle).persistenceKey() + ".json"
                    )
                }
            }
        }
        return primary as File
    }

// TaggedHolder: fun unmodifiableCache(): Map<*, *>
    /**
     * The snapshot is built once from primary. Later changes to that map stay invisible until
     * secondary is cleared.
     */
    @Synchronized
    fun unmodifiableCache(): Map<*, *> {
        if (secondary as Map<*, *>? == null) {
            secondary = Collections.unmodifiableMap(HashMap(primary as HashMap<Any?, Any?>))
        }
        return secondary as Map<*, *>
    }

// TaggedHolder: fun hasBitFlag(`object`: Any?, property: PropertyHandle): Boolean
    fun hasBitFlag(`object`: Any?, property: PropertyHandle): Boolean {
        val delegate = secondary as BitField
        val value = ((primary as o_2).get(`object`) as Number).toInt()
        // Keeps the low bitWidth bits after shifting. For example, bitWidth 3 gives mask 7, and a
        // value of 112 at offset 4 yields (112 ushr 4) and 7 = 7.
        val mask = (1 shl delegate.bitWidth) - 1
        val transformed = (value ushr delegate.offset) and mask
        return transformed == delegate.value
    }

// TaggedHolder: fun writePersistedInstallation(installationEntry: InstallationEntry)
    fun writePersistedInstallation(installationEntry: InstallationEntry) {
        val json = JSONObject()
        try {
            json.put("Fid", installationEntry.fid)
            json.put("Status", EnumInts.ordinalOf(installationEntry.status))
            json.put("AuthToken", installationEntry.authToken)
            json.put("RefreshToken", installationEntry.refreshToken)
            json.put("TokenCreationEpochInSecs", installationEntry.tokenCreationEpochInSecs)
            json.put("ExpiresInSecs", installationEntry.expiresInSecs)
            json.put("FisError", installationEntry.fisError)
            val app = secondary as AppHandle
            app.checkNotDeleted()
            val context = app.context
            // The JSON is written to a temp file in the same directory and then renamed over the
            // real file, so a reader never sees a half-written entry.
            val firebaseDir =
                    File.createTempFile("PersistedInstallation", "tmp", context.filesDir)
            try {
                FileOutputStream(firebaseDir).use { fos ->
                    fos.write(json.toString().toByteArray(Charsets.UTF_8))
                }
            } catch (e: IOException) {
                firebaseDir.delete()
                throw e
            }
            if (!firebaseDir.renameTo(getPersistedInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

// TaggedHolder: fun resolveAnnotation(
    fun resolveAnnotation(
        proto: AnnotationProto,
        nameResolver: NameResolver,
    ): AnnotationDescriptor {
        return (secondary as TaggedHolder).buildAnnotation(proto, nameResolver)
    }

// TaggedHolder: fun onAnalyticsEvent(origin: Int, extras: Bundle)
    fun onAnalyticsEvent(origin: Int, extras: Bundle) {
        val message = String.format(
            Locale.US,
            "Analytics listener received message. ID: %d, Extras: %s", origin, extras
        )
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        // Events without a name are dropped. Params marked with _o = clx go to primary, all others
        // to secondary.
        val name = extras.getString("name") ?: return
        // A missing params bundle is treated as empty, so the origin check then picks secondary.
        val params = extras.getBundle("params") ?: Bundle()
        val analytics: EventReceiver? =
            if (("clx" == params.getString("_o"))) (primary as CompositeHandler?) else (secondary as CallbackAdapter?)
        analytics?.onEvent(name, params)
    }

// TaggedHolder: fun readPersistedInstallation(): InstallationEntry
    fun readPersistedInstallation(): InstallationEntry {
        var json = JSONObject()
        val buffer = ByteArrayOutputStream()
        try {
            // Reads in 16 KiB chunks until read returns -1, then parses the whole buffer as one
            // JSON object.
            FileInputStream(getPersistedInstallationFile()).use { inputStream ->
                val buf = ByteArray(16384)
                var readCount: Int
                while (inputStream.read(buf, 0, buf.size).also { readCount = it } >= 0) {
                    buffer.write(buf, 0, readCount)
                }
                json = JSONObject(buffer.toString())
            }
        } catch (ignored: IOException) {
            json = JSONObject()
        } catch (ignored: JSONException) {
            json = JSONObject()
        }
        val fid = json.optString("Fid", null)
        val registrationStatus = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        // The stored Status indexes into the array. A value outside 0 until its size throws, and
        // an entry of 0 is rejected below.
        val status = EnumInts.valuesOf(5)[registrationStatus]
        if (status == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        return InstallationEntry(
            fid, status, authToken, refreshToken, expiresInSecs,
            tokenCreationEpochInSecs, fisError
        )
    }

// TaggedHolder: fun releaseFileLock()
    /**
     * The lock is released before its channel is closed. A failure in either is logged, not
     * thrown.
     */
    fun releaseFileLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

// TaggedHolder: fun resolveAnnotationValue(
    fun resolveAnnotationValue(
        expectedType: KotlinType,
        value: ArgumentValue,
        nameResolver: NameResolver,
    ): ConstantValue<*> {
        val isUnsigned = Flags.IS_UNSIGNED.get(value.flags)
        return when (value.type) {
            ValueType.BYTE -> {
                // intValue is a Long and is narrowed by keeping the low bits. For example, 300
                // becomes the byte 44; the unsigned flag only chooses the wrapper, not the bits.
                val byteValue = value.intValue.toInt().toByte()
                if (isUnsigned) UnsignedValue(byteValue) else ByteValue(byteValue)
            }
            ValueType.CHAR -> CharValue(value.intValue.toInt().toChar())
            ValueType.SHORT -> {
                val shortValue = value.intValue.toInt().toShort()
                if (isUnsigned) UnsignedValue(shortValue) else ShortValue(shortValue)
            }
            ValueType.INT -> {
                val intValue = value.intValue.toInt()
                if (isUnsigned) UnsignedValue(intValue) else IntValue(intValue)
            }
            ValueType.LONG -> {
                val longValue = value.intValue
                if (isUnsigned) UnsignedValue(longValue) else LongValue(longValue)
            }
            ValueType.FLOAT -> PrimitiveValue(value.floatValue)
            ValueType.DOUBLE -> PrimitiveValue(value.doubleValue)
            // Any nonzero value reads as true.
            ValueType.BOOLEAN -> PrimitiveValue(value.intValue != 0L)
            ValueType.STRING -> StringValue(nameResolver.getString(value.stringValue))
            ValueType.CLASS -> ClassValue(NameResolvers.classId(nameResolver, value.classId), value.arrayDimensionCount)
            ValueType.ENUM -> EnumValue(
                NameResolvers.classId(nameResolver, value.classId),
                NameResolvers.name(nameResolver, value.enumValueId)
            )
            ValueType.ANNOTATION -> AnnotationValue(buildAnnotation(value.annotation, nameResolver))
            ValueType.ARRAY -> {
                // Elements are resolved against Any, and the expected type is applied once to the
                // whole array.
                val elements = value.arrayElements.map { elementProto ->
                    val elementType = (primary as ModuleDescriptor).builtIns().anyType()
                    resolveAnnotationValue(elementType, elementProto, nameResolver)
                }
                ConstantValueFactory.createArrayValue(elements, expectedType)
            }
            else -> throw IllegalStateException(
                "Unsupported annotation argument type: " + value.type +
                        " (expected " + expectedType + ")"
            )
        }
    }

// TaggedHolder: fun fetchStream(url: String): InputStream
    @Throws(IOException::class)
    fun fetchStream(url: String): InputStream {
        // Both timeouts are 20 s. The connection and, on success, its stream are kept so
        // closeConnection can release them.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.apply {
            readTimeout = 20000
            connectTimeout = 20000
        }
        primary = connection
        val responseCode = connection.responseCode
        // Only exactly 200 counts as success; any other code, including other 2xx, throws.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            val inputStream = connection.inputStream
            secondary = inputStream
            return inputStream
        }
        val errorMessage = "Bad response: $responseCode"
        // 404 and 503 get distinct exception types so callers can tell them apart from other
        // failures.
        if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            throw FileNotFoundException(errorMessage)
        } else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            throw zzjs(errorMessage)
        } else {
            throw IOException(errorMessage)
        }
    }

// TaggedHolder: fun getSymbol(key: String): SymbolValue?
    /**
     * Symbols resolve through a chain: secondary is this scope's map (created lazily) and primary
     * is the enclosing scope.
     */
    fun getSymbol(key: String): SymbolValue? {
        // containsKey rather than a null check: a key mapped to null here returns null and does
        // not fall through to the enclosing scope.
        if (secondary as HashMap<String, SymbolValue?>? != null &&
            (secondary as HashMap<String, SymbolValue?>).containsKey(key)
        ) {
            return (secondary as HashMap<String, SymbolValue?>).get(key)
        }
        return if (primary as TaggedHolder? == null) {
            throw IllegalStateException(
                "Trying to get a non existent symbol: $key"
            )
        } else (primary as TaggedHolder).getSymbol(key)
    }

// TaggedHolder: fun closeConnection()
    /**
     * The stream is closed before disconnecting. A close failure is logged and disconnect still
     * runs.
     */
    fun closeConnection() {
        val connection = primary as HttpURLConnection?
        try {
            if (secondary as InputStream? != null) {
                (secondary as InputStream).close()
            }
        } catch (e: IOException) {
            ScriptLog.error("HttpUrlConnectionNetworkClient: Error when closing http input stream: ${e.message}", e)
        }
        connection?.disconnect()
    }

// TaggedHolder: fun putLocalSymbol(value: SymbolValue?, key: String)
    /**
     * Always writes to this scope, shadowing any same-named symbol further out.
     */
    fun putLocalSymbol(value: SymbolValue?, key: String) {
        if (secondary as HashMap<String, SymbolValue?>? == null) {
            secondary = HashMap<String, SymbolValue?>()
        }
        (secondary as HashMap<String, SymbolValue?>).put(key, value)
    }

// TaggedHolder: override fun loadTypeAnnotations(
    override fun loadTypeAnnotations(
        proto: TypeProto,
        nameResolver: NameResolver,
    ): ArrayList<AnnotationDescriptor> {
        return ((proto.getExtension((primary as SerializerProtocol).typeAnnotation) as List<AnnotationProto>?)
            ?: emptyList())
            .mapTo(ArrayList()) { annotation -> resolveAnnotation(annotation, nameResolver) }
    }

// TaggedHolder: fun clearGlobalEventName()
    fun clearGlobalEventName() {
        // The key must exist somewhere in the chain. Only the nearest occurrence is removed, so an
        // outer one becomes visible again.
        Checks.checkState(containsSymbol("gtm.globals.eventName"))
        if (secondary as HashMap<String, SymbolValue?>? != null &&
            (secondary as HashMap<String, SymbolValue?>).containsKey("gtm.globals.eventName")
        ) {
            (secondary as HashMap<String, SymbolValue?>).remove("gtm.globals.eventName")
            return
        }
        (primary as TaggedHolder).clearGlobalEventName()
    }

// TaggedHolder: override fun loadCallableAnnotations(
    override fun loadCallableAnnotations(
        container: ProtoContainer,
        proto: ProtoMessage,
        kind: Int,
    ): List<AnnotationDescriptor> {
        val protocol = primary as SerializerProtocol
        val annotations: List<AnnotationProto>? = when (proto) {
            is ConstructorProto -> proto.getExtension(protocol.constructorAnnotation) as List<AnnotationProto>?
            is FunctionProto -> proto.getExtension(protocol.functionAnnotation) as List<AnnotationProto>?
            is PropertyProto -> {
                // Property protos carry separate annotation lists: ordinal 1 is the property, 2
                // the getter and 3 the setter. Any other kind throws.
                when (EnumInts.ordinalOf(kind)) {
                    1 -> proto.getExtension(protocol.propertyAnnotation) as List<AnnotationProto>?
                    2 -> proto.getExtension(protocol.propertyGetterAnnotation) as List<AnnotationProto>?
                    3 -> proto.getExtension(protocol.propertySetterAnnotation) as List<AnnotationProto>?
                    else -> throw IllegalStateException(
                        "Unsupported callable kind with property proto"
                    )
                }
            }
            else -> throw IllegalStateException("Unknown message: $proto")
        }
        // A proto without the extension yields an empty list.
        return (annotations ?: emptyList()).map { annotation ->
            resolveAnnotation(annotation, container.nameResolver as NameResolver)
        }
    }

// TaggedHolder: fun setSymbol(value: SymbolValue?, key: String)
    /**
     * Updates the nearest scope that already holds the key. It never creates a symbol; a key found
     * nowhere throws.
     */
    fun setSymbol(value: SymbolValue?, key: String) {
        if (secondary as HashMap<String, SymbolValue?>? != null &&
            (secondary as HashMap<String, SymbolValue?>).containsKey(key)
        ) {
            (secondary as HashMap<String, SymbolValue?>).put(key, value)
            return
        }
        if (primary as TaggedHolder? == null) {
            throw IllegalStateException(
                "Trying to modify a non existent symbol: $key"
            )
        }
        (primary as TaggedHolder).setSymbol(value, key)
    }

// TaggedHolder: override fun loadPropertyConstant(
    override fun loadPropertyConstant(
        container: ProtoContainer,
        proto: PropertyProto,
        expectedType: KotlinType,
    ): Any? {
        // No compile-time value means no constant. Resolution goes through the kind 29 holder in
        // secondary.
        val value = ProtoExtensions.getExtensionOrNull(proto, (primary as SerializerProtocol).compileTimeValue)
                as ArgumentValue? ?: return null
        return (secondary as TaggedHolder).resolveAnnotationValue(
            expectedType,
            value,
            container.nameResolver as NameResolver
        )
    }

// TaggedHolder: override fun loadOptionalParameterAnnotations(
    override fun loadOptionalParameterAnnotations(
        container: ProtoContainer,
        callableProto: ProtoMessage,
        kind: Int,
        parameterIndex: Int,
        proto: ValueParameterProto?,
    ): List<AnnotationDescriptor> {
        // Without a parameter proto there is nothing to read, so the result is empty.
        val annotations = if (proto != null) {
            loadValueParameterAnnotations(container, callableProto, kind, parameterIndex, proto)
        } else null
        return annotations ?: emptyList()
    }

// TaggedHolder: fun containsSymbol(key: String): Boolean
    /**
     * Returns false only after the whole chain has been searched.
     */
    fun containsSymbol(key: String): Boolean {
        if (secondary as HashMap<String, SymbolValue?>? != null &&
            (secondary as HashMap<String, SymbolValue?>).containsKey(key)
        ) {
            return true
        }
        return if (primary as TaggedHolder? != null) (primary as TaggedHolder).containsSymbol(
            key
        ) else false
    }

// TaggedHolder: override fun loadClassAnnotations(container: ClassContainer): ArrayList<AnnotationDescriptor>
    override fun loadClassAnnotations(container: ClassContainer): ArrayList<AnnotationDescriptor> {
        return ((container.classProto.getExtension((primary as SerializerProtocol).classAnnotation)
                as List<AnnotationProto>?) ?: emptyList())
            .mapTo(ArrayList()) { annotation -> resolveAnnotation(annotation, container.nameResolver as NameResolver) }
    }

// TaggedHolder: override fun loadValueParameterAnnotations(
    override fun loadValueParameterAnnotations(
        container: ProtoContainer,
        callableProto: ProtoMessage,
        kind: Int,
        parameterIndex: Int,
        proto: ValueParameterProto,
    ): List<AnnotationDescriptor> {
        return ((proto.getExtension((primary as SerializerProtocol).parameterAnnotation) as List<AnnotationProto>?)
            ?: emptyList())
            .map { annotation -> resolveAnnotation(annotation, container.nameResolver as NameResolver) }
    }

// TaggedHolder: override fun loadAnnotationDefaultValue(
    override fun loadAnnotationDefaultValue(
        container: ProtoContainer,
        proto: PropertyProto,
        expectedType: KotlinType,
    ): Any? {
        return null
    }

// TaggedHolder: override fun getAppSetIdInfo(): AsyncResult
    /**
     * The work runs on the single-thread executor from secondary, so requests are handled one at a
     * time off the caller's thread and the result completes later.
     */
    override fun getAppSetIdInfo(): AsyncResult {
        val source = AsyncResultSource()
        (secondary as ExecutorService).execute(TaggedRunnable(18, this, source, false))
        return source.result
    }

// TaggedHolder: override fun loadBitmap(uri: Uri): BitmapFuture
    override fun loadBitmap(uri: Uri): BitmapFuture {
        // Only the most recent request is cached; a different uri replaces it.
        val cachedRequest = secondary as CachedBitmapRequest?
        if (cachedRequest != null && cachedRequest.matchesUri(uri)) {
            return (secondary as CachedBitmapRequest).result()
        }
        val future = (primary as BitmapDecoder).loadBitmap(uri)
        secondary = CachedBitmapRequest(uri, future)
        return future
    }

// TaggedHolder: override fun loadBackingFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<AnnotationDescriptor>
    override fun loadBackingFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<AnnotationDescriptor> {
        val protocol = primary as SerializerProtocol
        return emptyList<AnnotationProto>().map { annotation ->
            resolveAnnotation(annotation, container.nameResolver as NameResolver)
        }
    }

// TaggedHolder: override fun loadDelegateFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<AnnotationDescriptor>
    override fun loadDelegateFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<AnnotationDescriptor> {
        val protocol = primary as SerializerProtocol
        return emptyList<AnnotationProto>().map { annotation ->
            resolveAnnotation(annotation, container.nameResolver as NameResolver)
        }
    }

// TaggedHolder: override fun approachOffset(velocity: Float, decayOffset: Float): Float
    override fun approachOffset(velocity: Float, decayOffset: Float): Float {
        val pagerState = primary as PagerState
        val pageSpacing = pagerState.pageSpacing()
        val layoutState = pagerState.layoutState
        val pageSize = (layoutState.value as PagerLayout).pageSize + pageSpacing
        // A zero page size (no pages laid out, no spacing) would divide by zero below, so no
        // offset is proposed.
        if (pageSize == 0) return 0f
        // With negative velocity the count starts from the page after the current one, so
        // truncating toward zero still lands on the correct side.
        val currentPage = if (velocity < 0f) {
            pagerState.currentPage + 1
        } else {
            pagerState.currentPage
        }
        // Truncates toward zero before adding the start page. For example, a decayOffset of 250
        // with a pageSize of 90 + 10 = 100 gives 2, so a currentPage of 3 yields targetPage 5.
        val targetPage = (decayOffset / pageSize).toInt() + currentPage
        val pageCount = pagerState.pageCount()
        val clampedTarget = targetPage.coerceIn(0, pageCount)
        pagerState.pageSpacing()
        val currentPageSize = (layoutState.value as PagerLayout).pageSize
        val page = currentPage.toLong()
        val previousPage = page - 1
        val nextPage = page + 1
        // Moves at most one page away from the current one.
        val boundedTarget = clampedTarget
            .coerceIn(previousPage.coerceAtLeast(0L).toInt(), nextPage.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
            .coerceIn(0, pagerState.pageCount())
        // One page is subtracted, and a negative result is floored at zero, so the sign of
        // velocity is only applied to a positive distance.
        val finalPixelDistance = (Math.abs((boundedTarget - currentPage) * pageSize) - pageSize).coerceAtLeast(0)
        if (finalPixelDistance == 0) return finalPixelDistance.toFloat()
        return Math.signum(velocity) * finalPixelDistance
    }

// TaggedHolder: override fun decodeBitmap(data: ByteArray): BitmapFuture
    override fun decodeBitmap(data: ByteArray): BitmapFuture {
        // Same single-entry cache as loadBitmap, keyed by the data instead of a uri.
        val cachedRequest = secondary as CachedBitmapRequest?
        if (cachedRequest != null && cachedRequest.matchesData(data)) {
            return (secondary as CachedBitmapRequest).result()
        }
        val future = (primary as BitmapDecoder).decodeBitmap(data)
        secondary = CachedBitmapRequest(data, future)
        return future
    }

// TaggedHolder: override fun snapOffset(velocity: Float): Float
    override fun snapOffset(velocity: Float): Float {
        val pagerState = primary as PagerState
        val snapPosition = pagerState.layoutInfo().snapPosition
        val visiblePages = pagerState.layoutInfo().visiblePages
        // lower ends as the largest page position at or before the snap point (≤ 0) and upper as
        // the smallest at or after it (≥ 0).
        val size = visiblePages.size
        var upper = Float.POSITIVE_INFINITY
        var lower = Float.NEGATIVE_INFINITY
        for (index in 0 until size) {
            val page = visiblePages[index] as PageInfo
            val layoutSize = PagerLayouts.layoutSize(pagerState.layoutInfo())
            val beforeContentPadding = -pagerState.layoutInfo().beforeContentPadding
            val afterContentPadding = pagerState.layoutInfo().afterContentPadding
            val pageExtent = pagerState.layoutInfo().pageExtent
            val pageOffset = page.offset
            pagerState.pageCount()
            val position = pageOffset.toFloat() -
                    snapPosition.position(layoutSize, pageExtent, beforeContentPadding, afterContentPadding)
            if (position <= 0f && position > lower) {
                lower = position
            }
            if (position >= 0f && position < upper) {
                upper = position
            }
        }
        // With pages on only one side, both bounds take that side's value. With no visible pages,
        // both end as positive infinity, which the check below turns into 0.
        if (lower == Float.NEGATIVE_INFINITY) lower = upper
        if (upper == Float.POSITIVE_INFINITY) upper = lower
        // At the forward end, a forward fling has nowhere to go, so both bounds collapse to 0.
        // Otherwise only the forward bound does.
        if (!pagerState.canScrollForward()) {
            if (PagerDirection.isForward(pagerState, velocity)) {
                lower = 0f
                upper = 0f
            } else {
                upper = 0f
            }
        }
        // At the backward end, the backward bound is always 0, and both are 0 unless the fling is
        // forward.
        if (!pagerState.canScrollBackward()) {
            val forward = PagerDirection.isForward(pagerState, velocity)
            lower = 0f
            if (!forward) {
                upper = 0f
            }
        }
        val snapOffset = ((secondary as SnapDecider).decide(velocity, lower, upper) as Number).toFloat()
        // The decider must pick lower, upper or 0. Any other value is reported but still returned.
        if (snapOffset != lower && snapOffset != upper && snapOffset != 0f) {
            Diagnostics.reportError("Final Snapping Offset Should Be one of " + lower + ", " + upper + " or 0.0")
        }
        if (snapOffset == Float.POSITIVE_INFINITY || snapOffset == Float.NEGATIVE_INFINITY) {
            return 0f
        }
        return snapOffset
    }

// TaggedHolder: override fun loadTypeParameterAnnotations(
    override fun loadTypeParameterAnnotations(
        proto: TypeParameterProto,
        nameResolver: NameResolver,
    ): ArrayList<AnnotationDescriptor> {
        return ((proto.getExtension((primary as SerializerProtocol).typeParameterAnnotation) as List<AnnotationProto>?)
            ?: emptyList())
            .mapTo(ArrayList()) { annotation -> resolveAnnotation(annotation, nameResolver) }
    }

// TaggedHolder: override fun loadEnumEntryAnnotations(container: ProtoContainer, proto: EnumEntryProto): List<AnnotationDescriptor>
    override fun loadEnumEntryAnnotations(container: ProtoContainer, proto: EnumEntryProto): List<AnnotationDescriptor> {
        return ((proto.getExtension((primary as SerializerProtocol).enumEntryAnnotation) as List<AnnotationProto>?)
            ?: emptyList())
            .map { annotation -> resolveAnnotation(annotation, container.nameResolver as NameResolver) }
    }

// TaggedHolder: override fun loadReceiverParameterAnnotations(
    override fun loadReceiverParameterAnnotations(
        container: ProtoContainer,
        proto: ProtoMessage,
        kind: Int,
    ): List<AnnotationDescriptor> {
        val protocol = primary as SerializerProtocol
        if (proto !is FunctionProto) {
            if (proto !is PropertyProto) {
                throw IllegalStateException("Unknown message: $proto")
            }
            val ordinal = EnumInts.ordinalOf(kind)
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw IllegalStateException(
                    "Unsupported callable kind with property proto for receiver annotations: " +
                            KindNames.nameOf(kind)
                )
            }
        }
        return emptyList<AnnotationProto>().map { annotation ->
            resolveAnnotation(annotation, container.nameResolver as NameResolver)
        }
    }

// TaggedHolder: fun clear()
    /** Drops both held references. */
    fun clear() {
        primary = null
        secondary = null
    }

// TaggedHolder: fun isBitSet(index: Int): Boolean
    fun isBitSet(index: Int): Boolean {
        return (primary as FlagSet).flags[index]
    }

// TaggedHolder: fun createMarkerFile()
    fun createMarkerFile() {
        val markerName = primary as String
        try {
            val fileStore = secondary as FileStore
            // An existing marker is left as is. IO failures are logged, not thrown.
            File(fileStore.rootDir as File, markerName).createNewFile()
        } catch (ioe: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", ioe)
        }
    }

// TaggedHolder: fun buildRenderers(
    fun buildRenderers(
        eventHandler: Handler,
        videoListener: RendererListener,
        audioListener: RendererListener,
        textOutput: RendererListener,
        metadataOutput: RendererListener,
    ): Array<Renderer> {
        val renderers = ArrayList<Renderer>()
        val service = primary as AmaliaAudioPlayerService
        val videoBuilder = VideoRendererBuilder(service)
        videoBuilder.codecSelector = secondary as CallbackAdapter
        // The same selector set above is reused for the audio renderer.
        val codecSelector = videoBuilder.codecSelector
        videoBuilder.joiningTimeMs = 5000L
        videoBuilder.eventHandler = eventHandler
        videoBuilder.eventListener = videoListener
        videoBuilder.maxDroppedFrames = 50
        Assertions.checkState(!videoBuilder.built)
        val handler = videoBuilder.eventHandler
        // The event handler and its listener must be set together or not at all.
        Assertions.checkState(
            handler == null && videoBuilder.eventListener == null ||
                    handler != null && videoBuilder.eventListener != null
        )
        // Marked built so the same builder cannot produce a second renderer.
        videoBuilder.built = true
        renderers.add(VideoRenderer(videoBuilder))
        val sinkBuilder = AudioSinkBuilder(service)
        Assertions.checkState(!sinkBuilder.built)
        sinkBuilder.built = true
        // Unset sink options get defaults: an empty processor chain and a kind 26 holder for the
        // service.
        if (sinkBuilder.processors == null) {
            sinkBuilder.processors = CompositeHandler(arrayOf<AudioProcessor>())
        }
        if (sinkBuilder.supportProvider == null) {
            sinkBuilder.supportProvider = TaggedHolder(26, service)
        }
        val audioSink = AudioSink(sinkBuilder)
        renderers.add(AudioRenderer(service, codecSelector, eventHandler, audioListener, audioSink))
        val looper = eventHandler.looper
        renderers.add(TextRenderer(textOutput, looper))
        val metadataLooper = eventHandler.looper
        renderers.add(MetadataRenderer(metadataOutput, metadataLooper))
        renderers.add(MetadataRenderer(metadataOutput, metadataLooper))
        renderers.add(CameraMotionRenderer())
        renderers.add(ImageRenderer(ImageDecoderFactory.DEFAULT))
        // The array preserves the order in which renderers were added above.
        return renderers.toTypedArray()
    }

// TaggedHolder: fun buildAnnotation(proto: AnnotationProto, nameResolver: NameResolver): AnnotationDescriptor
    fun buildAnnotation(proto: AnnotationProto, nameResolver: NameResolver): AnnotationDescriptor {
        val annotationClass = NameResolvers.classId(nameResolver, proto.id)
        val annotationClassDescriptor =
            ClassLookup.findClass(primary as ModuleDescriptor, annotationClass, secondary as NotFoundClasses?)
        // Arguments are read only for a resolved annotation class with exactly one constructor. In
        // every other case the descriptor carries no arguments.
        val arguments: Map<*, *> = if (proto.arguments.size != 0 && !ErrorTypes.isError(annotationClassDescriptor)) {
            if (DescriptorChecks.isKindOf(annotationClassDescriptor, ClassKind.ANNOTATION_CLASS)) {
                val constructor = annotationClassDescriptor.constructors().singleOrNull()
                if (constructor != null) {
                    val parameterByName = (constructor as FunctionDescriptorBase).valueParameters()
                        .associateBy { parameter -> (parameter as NamedDescriptor).name }
                    proto.arguments.mapNotNull { argument ->
                        val parameter =
                            parameterByName[NameResolvers.name(nameResolver, argument.nameId)] as ValueParameter?
                        if (parameter != null) {
                            val name = NameResolvers.name(nameResolver, argument.nameId)
                            val type = (parameter as VariableDescriptor).type
                            val argumentValue = argument.value
                            val result = resolveAnnotationValue(type, argumentValue, nameResolver)
                            // A value that fails the type check is kept as an error value naming
                            // both types, not dropped.
                            val constant: Any =
                                (if (checkAnnotationArgument(result, type, argumentValue)) result else null)
                                    ?: ErrorValueFactory.create(
                                        "Unexpected argument value: actual type " + argumentValue.type +
                                                " != expected type " + type
                                    )
                            name to constant
                        } else null
                    }.toMap()
                } else emptyMap<Any?, Any?>()
            } else emptyMap<Any?, Any?>()
        } else emptyMap<Any?, Any?>()
        return AnnotationDescriptor(
            annotationClassDescriptor.defaultType(),
            arguments,
            SourceElements.NO_SOURCE
        )
    }

// TaggedHolder: fun dispatchOnFragmentStopped(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentStopped(f: Fragment, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentStopped(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: fun dispatchOnFragmentViewDestroyed(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentViewDestroyed(f: Fragment, recursive: Boolean) {
        val holder = primary as FragmentManager
        val context = holder.x.O
        val parent = holder.z
        parent?.k()?.p?.dispatchOnFragmentViewDestroyed(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: fun dispatchOnFragmentDestroyed(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentDestroyed(f: Fragment, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentDestroyed(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: fun dispatchOnFragmentDetached(f: Fragment, recursive: Boolean)
    fun dispatchOnFragmentDetached(f: Fragment, recursive: Boolean) {
        val parent = (primary as FragmentManager).z
        parent?.k()?.p?.dispatchOnFragmentDetached(f, true)
        val entries = (secondary as CopyOnWriteArrayList<m0_2>)
        for (entry in entries) {
            if (recursive && !entry.b) {
                continue
            }
            val callback = entry.a
        }
    }

// TaggedHolder: companion object
    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        fun appSetIdPreferences(context: Context): SharedPreferences {
            // Mode 0 is MODE_PRIVATE.
            return context.getSharedPreferences("app_set_id_storage", 0)
        }

        @JvmStatic
        @Throws(AppSetIdStoreException::class)
        fun storeLastUsedTime(context: Context) {
            val preferences = appSetIdPreferences(context)
            val currentTimeMillis = System.currentTimeMillis()
            // commit() writes synchronously and reports failure, which is logged and then thrown.
            if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
                val packageName = (context.packageName as String?).toString()
                Log.e(
                    "AppSet",
                    if (packageName.length != 0) "Failed to store app set ID last used time for App ".plus(packageName)
                    else "Failed to store app set ID last used time for App "
                )
                throw AppSetIdStoreException("Failed to store the app set ID last used time.")
            }
        }

        /** Takes a file lock shared across processes; returns null if it cannot be acquired. */
        @JvmStatic
        fun acquireCrossProcessLock(context: Context): TaggedHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // lock() blocks until no other process holds a lock on this file. The file lives
                // in filesDir, so every process of the app contends on the same lock.
                lock = channel.lock()
                // Channel goes into primary and lock into secondary, the layout releaseFileLock
                // expects.
                return TaggedHolder(channel, lock, 2)
            } catch (e: Throwable) {
                // OverlappingFileLockException means this JVM already holds a lock on the file.
                // Only that, IO failures and Errors are logged and turned into null; anything else
                // propagates.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Whatever was acquired before the failure is released here, so a null return
                // never leaves the lock or channel open.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }
