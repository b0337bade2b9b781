// UiUtils (ui/common/UiUtils.kt): its members that name classes held nowhere, moved aside unchanged:
// the class's two buildClient (`connection.ConnectionListener`), getDimensionInDp (Compose ui's
// LocalResources, which the build's Compose 1.7 lacks), createLogTag (`application.BaseApplication`,
// `logging.LogTag`), lazySoftProperty (`auth.AuthIntentFactory`), findExtension (`extension.Extension`,
// `ExtensionType`), asDataFlow (`app.auth2.DataFlow`; analytics.FlowWrapper waits), BackGestureEffect
// (`navigation.BackGestureHandler`) and ImageLoaderProvider (`holder.WrappedStateHolder`) of its
// companion, readClassId (kotlin-reflect's ClassId.fromString is its companion's, which the
// compiler does not see in that jar's relocated classes), and getJavaClassOrWrapper (inside a KClass extension `java.lang.Double` reads as the
// receiver's `java`: no `lang` there). Each goes back into UiUtils when what it names is in.
package ui.common

import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import kotlin.reflect.jvm.internal.impl.name.ClassId
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import application.BaseApplication
import auth.AuthIntentFactory
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.internal.ClientSettings
import connection.ConnectionListener
import app.auth2.DataFlow
import extension.Extension
import extension.ExtensionType
import analytics.FlowWrapper
import holder.WrappedStateHolder
import logging.LogTag
import navigation.BackGestureHandler
import kotlin.reflect.jvm.internal.ReflectProperties

/**
 * Subclasses supply the ConnectionListener overload of buildClient; the overload taking Google API
 * callbacks only casts them and forwards, so both calls end in the same subclass code.
 */
abstract class UiUtils {

    /**
     * Both callbacks are cast to ConnectionListener before forwarding, so callbacks that do not
     * implement it end in a ClassCastException here rather than in the subclass.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: Any?,
        connectionCallbacks: GoogleApiClient.ConnectionCallbacks,
        connectionFailedListener: GoogleApiClient.OnConnectionFailedListener
    ): Api.Client = buildClient(
        context,
        looper,
        settings,
        options,
        connectionCallbacks as ConnectionListener,
        connectionFailedListener as ConnectionListener
    )

    /**
     * The default throws UnsupportedOperationException, so a subclass that does not override this
     * overload fails on either buildClient call.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: Any?,
        connectionCallbacks: ConnectionListener,
        connectionFailedListener: ConnectionListener
    ): Api.Client {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {

        /**
         * Builds the ClassId from the resolver's qualified class name at index together with the
         * resolver's flag saying whether that name is local.
         */
        @JvmStatic
        fun NameResolver.readClassId(index: Int): ClassId =
            ClassId.fromString(getQualifiedClassName(index), isLocalClassName(index))

        /**
         * Maps a primitive Java class to its boxed wrapper and returns any other class unchanged;
         * for example, a KClass whose jClass is the primitive int gives java.lang.Integer.
         */
        @JvmStatic
        fun KClass<*>.getJavaClassOrWrapper(): Class<*> {
            // The cast requires the receiver to be a ClassBasedDeclarationContainer; any other
            // KClass implementation fails here with ClassCastException.
            val type = (this as ClassBasedDeclarationContainer).jClass
            if (!type.isPrimitive) return type

            // Matching is on the primitive's Java name. "void" gives java.lang.Void, and a name
            // with no branch returns the primitive class itself.
            return when (type.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> type
            }
        }

        /**
         * Reads CompositionLocals, so it can only be called during composition.
         */
        @Composable
        @JvmStatic
        fun getDimensionInDp(resId: Int): Float {
            val density = LocalDensity.current
            val resources = LocalResources.current

            // getDimension gives the resource's size already converted to pixels, and dividing by
            // the density factor turns it back into dp; a 24dp dimension at density 2.0 reads as
            // 48f px and returns 24f.
            val dpValue = resources.getDimension(resId) / density.density

            return dpValue
        }

        /**
         * Joins a fixed prefix, the owner's runtime class simple name and name with hyphens. An
         * owner class with no simple name, such as an anonymous one, puts "null" in the middle
         * part.
         */
        @JvmStatic
        fun createLogTag(owner: BaseApplication, name: String): LogTag = LogTag(
            listOf("Amalia", owner::class.simpleName, name).joinToString("-")
        )

        /**
         * The type parameter T only types the initializer; the result is a LazySoftVal<Any?> built
         * from initialValue and initializer.
         */
        @JvmStatic
        fun <T> lazySoftProperty(initialValue: AuthIntentFactory?, initializer: () -> T): ReflectProperties.LazySoftVal<Any?> =
            ReflectProperties.LazySoftVal<Any?>(initialValue, initializer)

        /**
         * Returns the single extension handling [type]; fails when none or more than one does.
         */
        @JvmStatic
        fun findExtension(extensions: Collection<Extension>, type: ExtensionType): Extension {
            // found stays null until the first match, and a second match throws at once without
            // scanning the rest. Types A, B, A searched for A therefore throw on the third
            // element.
            var found: Extension? = null
            for (extension in extensions) {
                if (extension.type == type) {
                    if (found != null) {
                        throw IllegalStateException("Multiple extensions handle the same extension type: $type")
                    }
                    found = extension
                }
            }
            // Reached with null for an empty collection or when nothing matched.
            if (found == null) {
                throw IllegalStateException("No extensions handle the extension type: $type")
            }
            return found
        }

        /**
         * The receiver is captured, so running the wrapper's lambda passes this same DataFlow to
         * block.
         */
        @JvmStatic
        fun DataFlow.asDataFlow(block: suspend (DataFlow) -> Unit): FlowWrapper =
            FlowWrapper { block(this@asDataFlow) }

        @Composable
        @JvmStatic
        fun BackGestureEffect(enabled: Boolean, onBack: suspend (Any?) -> Unit) {
            // Passes enabled and onBack through unchanged.
            BackGestureHandler(enabled, onBack)
        }

        /**
         * Wraps the current saveable registry in a WrappedStateHolder and provides it as
         * LocalSaveableStateRegistry, so rememberSaveable calls inside content save through the
         * wrapper.
         */
        @Composable
        @JvmStatic
        fun ImageLoaderProvider(
            content: @Composable (WrappedStateHolder) -> Unit,
        ) {
            val currentRegistry = LocalSaveableStateRegistry.current
            val holder = rememberSaveableStateHolder()
            // Keyed on currentRegistry, so a different registry instance builds a new wrapper.
            // Saving stores performSave's map, and restoring rebuilds the wrapper around the same
            // registry and holder.
            val wrappedHolder = rememberSaveable(
                currentRegistry,
                saver = Saver<WrappedStateHolder, Map<String, List<Any?>>>(
                    save = { it.performSave() },
                    restore = { WrappedStateHolder(currentRegistry, it, holder) }
                )
            ) {
                // A first composition with nothing restored starts from an empty map.
                WrappedStateHolder(currentRegistry, emptyMap(), holder)
            }

            CompositionLocalProvider(LocalSaveableStateRegistry provides wrappedHolder) {
                content(wrappedHolder)
            }
        }
    }
}
