/*
 * Provides a worker factory with a reflective fallback, two composable functions that connect a
 * LoginViewModel to a screen host, and small helpers for packing a float into a Long, draining a
 * file stream and lenient "%s" formatting. LoginScreen obtains or reuses the view model, remembers
 * a coroutine scope and callback references, and collects uiState and privacyRequest. While a
 * request is pending it launches an effect, then hands everything to LoginContent. LoginContent
 * builds ScreenHost.Screen around content made by login.LoginScreen. Both composables carry
 * per-parameter change state in their Int argument and re-register themselves through updateScope
 * with bit 0 set.
 */
package app.database3

import android.app.Activity
import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.work.WorkerParameters
import app.auth.errors.LoginState
import app.privovan.result.Result
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.internal.composableLambda
import app.edition.sync.SuspendWorkLambda
import app.state.Composables2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import app.compose.lambda.call
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.compose.ui.Modifier
import lifecycle.LifecycleCompose
import login.LoginViewModel
import parcel.ParcelReader
import privacy.PrivacyStore
import androidx.compose.ui.platform.testTag
import screens.ScreenHost
import viewmodel.ViewModelOwners
import androidx.work.ListenableWorker
import androidx.work.Logger as WorkLogger
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KFunction0

/**
 * Subclasses supply createWorker2 and the hooks. createWorkerWithFallback either returns a worker
 * that has not yet been started or throws.
 */
abstract class LoginScreenUtils {

    abstract fun setRetained(retained: Boolean)
    abstract fun isReady(): Boolean
    abstract fun reset()
    abstract fun release()
    /**
     * A null result lets createWorkerWithFallback build the worker by reflection. Returning an
     * instance that has already been started makes the caller throw.
     */
    abstract fun createWorker2(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker?
    open fun onStateChanged(changed: Boolean) {}

    /**
     * Uses [createWorker2] and, when it returns null, instantiates the worker class by reflection.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    open fun createWorkerWithFallback(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // Only a null from createWorker2 leads to reflection. A non-null result goes straight to
        // the isUsed check.
        val worker: ListenableWorker = createWorker2(appContext, workerClassName, workerParameters) ?: run {
            val workerClass: Class<out ListenableWorker> = try {
                // asSubclass throws ClassCastException when the class exists but does not extend
                // ListenableWorker, and that is logged and rethrown like a missing class.
                Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
            } catch (e: Throwable) {
                WorkLogger.get().error(WorkLogger.tagWithPrefix("WorkerFactory"), "Invalid class: $workerClassName", e)
                throw e
            }
            try {
                // The class must declare a (Context, WorkerParameters) constructor. A missing one
                // gives NoSuchMethodException, and an exception inside the constructor surfaces as
                // InvocationTargetException; both are logged and then rethrown.
                workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(appContext, workerParameters)
            } catch (e: Throwable) {
                WorkLogger.get().error(WorkLogger.tagWithPrefix("WorkerFactory"), "Could not instantiate $workerClassName", e)
                throw e
            }
        }
        // A factory that hands back the same worker instance a second time is caught here: once
        // that worker has been started, this throws IllegalStateException instead of running it
        // again.
        if (worker.isUsed) {
            val message = "WorkerFactory (${javaClass.name}) returned an instance of a ListenableWorker ($workerClassName) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
            throw IllegalStateException(message)
        }
        return worker
    }

    companion object {
        @JvmStatic
        fun LoginContent(
            activity: Activity,
            onStart: () -> Unit,
            coroutineHost: CoroutineScope,
            loginState: LoginState,
            result: Result<*>,
            onRetryClick: () -> Unit,
            composer: Composer,
            i: Int
        ) {
            composer.startRestartGroup(-1862169242)
            // Bit 0 of i forces the body to run, and each parameter then takes three bits in
            // order. A slot the caller already filled is trusted; an empty slot gets 4 when the
            // composer reports a change and 2 when not, shifted left by 3 for each later
            // parameter.
            val withActivity = if ((i and 6) == 0) {
                i or if (composer.changed(activity)) 4 else 2
            } else {
                i
            }
            val withStart = if ((i and 48) == 0) {
                withActivity or if (composer.changed(onStart)) 32 else 16
            } else {
                withActivity
            }
            val withScope = if ((i and 384) == 0) {
                withStart or if (composer.changed(coroutineHost)) 256 else 128
            } else {
                withStart
            }
            val withState = if ((i and 3072) == 0) {
                withScope or if (composer.changed(loginState)) 2048 else 1024
            } else {
                withScope
            }
            val withResult = if ((i and 24576) == 0) {
                withState or if (composer.changed(result)) 16384 else 8192
            } else {
                withState
            }
            val dirty = if ((i and 196608) == 0) {
                withResult or if (composer.changed(onRetryClick)) 131072 else 65536
            } else {
                withResult
            }
            // Mask 74899 keeps bit 0 plus the low bit of all six slots (2, 16, 128, 1024, 8192,
            // 65536). The body is skipped only when the result is 74898, meaning every parameter
            // is unchanged and bit 0 is clear, and only if the composer allows skipping. Example:
            // a changed activity gives slot value 4, bit 1 drops out, the masked sum is 74896, and
            // the screen recomposes.
            if ((dirty and 74899) != 74898 || !composer.skipping) {
                // The onStart slot (bits 4–6) is shifted left by 12 into bits 16–18 of the host's
                // change argument, passing on its change state. The other arguments are constants.
                ScreenHost.Screen(
                    Modifier.testTag("login"),
                    false,
                    false,
                    false,
                    null,
                    onStart,
                    null,
                    0L,
                    null,
                    null,
                    false,
                    // The block is a plain three-argument function, as composableLambda casts it; a
                    // composable lambda here is itself a ComposableLambda, which that cast rejects.
                    composableLambda(
                        composer, 267157752, true,
                        login.LoginScreen(
                            result,
                            coroutineHost,
                            loginState,
                            activity, onRetryClick
                        ).let { screen -> { padding: PaddingValues, c: Composer, _: Int -> c.call { screen(padding) } } }
                    ),
                    composer,
                    (dirty shl 12) and 458752,
                    48,
                    2014
                )
            } else {
                // Skipping leaves the previously emitted UI in place and re-runs nothing inside
                // the group.
                composer.skipToGroupEnd()
            }
            // When a scope is returned, the lambda re-invokes with the same arguments and i or 1,
            // which sets bit 0 and forces the body to run.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer, _ ->
                    LoginContent(
                        activity,
                        onStart,
                        coroutineHost,
                        loginState,
                        result,
                        onRetryClick,
                        nextComposer,
                        i or 1
                    )
                }
            }
        }
        @JvmStatic
        internal fun LoginScreen(
            activity: Activity,
            privacyClient: PrivacyStore,
            oauthStore: LoginState,
            viewModel: LoginViewModel,
            composer: Composer,
            i: Int
        ) {
            composer.startRestartGroup(581215610)
            // the view model slot is always marked as defaulted
            val changed = i or
                    (if (composer.changed(activity)) 4 else 2) or
                    (if (composer.changed(privacyClient)) 32 else 16) or
                    (if (composer.changed(oauthStore)) 256 else 128) or
                    1024
            val loginViewModel: LoginViewModel
            // Mask 1171 covers bit 0 and the low bit of four slots. The forced 1024 always marks
            // the view model slot as unchanged, so the body runs only for changes in activity,
            // privacyClient or oauthStore, for bit 0, or when the composer is not skipping.
            if ((changed and 1171) != 1170 || !composer.skipping) {
                composer.startDefaults()
                val dirty: Int
                // Bit 0 comes from the updateScope re-invocation, which passes the view model
                // found earlier. That view model is reused without another lookup unless the
                // composer marks defaults invalid.
                if ((i and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    // Clears the view model slot (bits 10–12) so it is not forwarded as change
                    // state.
                    dirty = changed and 7168.inv()
                    loginViewModel = viewModel
                } else {
                    // Otherwise the view model comes from the current ViewModelStoreOwner, and
                    // having no owner is a hard error.
                    val owner = ViewModelOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ParcelReader.viewModelFactory(owner, composer)
                    val extras =
                        if (owner is HasDefaultViewModelProviderFactory)
                            owner.defaultViewModelCreationExtras
                        else
                            CreationExtras.Empty
                    loginViewModel =
                        LifecycleCompose.viewModel(LoginViewModel::class, owner, factory, extras, composer) as LoginViewModel
                    dirty = changed and 7168.inv()
                }
                composer.endDefaults()
                val empty = androidx.compose.runtime.Composer.Empty
                // The scope is remembered at this position in the composition, so the same scope
                // is returned on every recomposition after the first.
                var coroutineScope = composer.rememberedValue()
                if (coroutineScope == empty) {
                    coroutineScope = Composables2.createCoroutineScope(composer)
                    composer.updateRememberedValue(coroutineScope)
                }
                val newCoroutineScope = coroutineScope as CoroutineScope
                val isLoggedInState =
                    LifecycleCompose.collectAsState(loginViewModel.uiState, composer)
                val errorState =
                    LifecycleCompose.collectAsState(loginViewModel.privacyRequest, composer)
                // A non-null privacyRequest enters its own keyed replace group. The effect
                // remembered there is dropped when the request clears and built anew when the next
                // request appears.
                if (errorState.value != null) {
                    composer.startReplaceGroup(1981418752)
                    // The three changed calls are joined with or rather than ||, so each one runs
                    // and consumes its slot on every pass. Short-circuiting would shift the slots
                    // read afterwards.
                    val shouldCreateEffectResult =
                        composer.changed(privacyClient) or
                                composer.changed(activity) or
                                composer.changed(loginViewModel)
                    var effect = composer.rememberedValue()
                    if (shouldCreateEffectResult || effect == empty) {
                        val newEffect =
                            SuspendWorkLambda(
                                privacyClient,
                                activity,
                                loginViewModel,
                                null,
                                17
                            )
                        composer.updateRememberedValue(newEffect)
                        effect = newEffect
                    }
                    // Launched once while the request is pending, and again only for new inputs,
                    // not on every recomposition.
                    val block = effect as suspend CoroutineScope.() -> Unit
                    // LaunchedEffect cancels and restarts the block only when one of its three
                    // keys changes.
                    composer.call { LaunchedEffect(privacyClient, activity, loginViewModel, block) }
                } else {
                    composer.startReplaceGroup(1979425576)
                }
                composer.endReplaceGroup()
                // Keeps the bound reference while the view model stays the same, instead of
                // building a new one on each pass.
                val startChanged = composer.changed(loginViewModel)
                var startReference = composer.rememberedValue()
                if (startChanged || startReference == empty) {
                    startReference = loginViewModel::onStart
                    composer.updateRememberedValue(startReference)
                }
                val function0 =
                    startReference as KFunction0<Unit>
                val result =
                    isLoggedInState.value as Result<*>
                val retryChanged = composer.changed(loginViewModel)
                var retryReference = composer.rememberedValue()
                if (retryChanged || retryReference == empty) {
                    retryReference = loginViewModel::onRetryButtonClicked
                    composer.updateRememberedValue(retryReference)
                }
                val onRetryClick = retryReference as KFunction0<Unit>

                // Forwards only two slots. Activity's bits 1–3 pass unchanged, and oauthStore's
                // bits 7–9 shift by 3 into bits 10–12, which is LoginContent's loginState slot;
                // for example, an unchanged 128 becomes 1024. LoginContent compares the remaining
                // parameters itself.
                LoginContent(
                    activity,
                    function0,
                    newCoroutineScope,
                    oauthStore,
                    result,
                    onRetryClick,
                    composer, (dirty and 14) or ((dirty shl 3) and 7168)
                )
            } else {
                composer.skipToGroupEnd()
                // When skipping, the incoming view model is kept so the re-registered lambda still
                // has one to pass.
                loginViewModel = viewModel
            }
            val scope =
                composer.endRestartGroup()
            if (scope != null) {
                // Captures the resolved view model and sets bit 0, so the next pass takes the
                // reuse branch rather than looking up the owner again.
                scope.updateScope { nextComposer, _ ->
                    LoginScreen(
                        activity,
                        privacyClient,
                        oauthStore,
                        loginViewModel,
                        nextComposer,
                        i or 1
                    )
                }
            }
        }
        const val defaultFlagA = 0
        const val defaultFlagB = 0
        const val defaultFlagC = 0
        const val defaultFlagD = 0
        const val defaultFlagE = 0
        @JvmStatic
        fun packDouble(value: Double): Long {
            return packFloatBits(value.toFloat(), 4294967296L)
        }

        @JvmStatic
        fun packInt(value: Int): Long {
            // The float conversion rounds ints above 2^24 in magnitude; for example, 16777217
            // packs the same as 16777216.
            return packFloatBits(value.toFloat(), 4294967296L)
        }

        /**
         * Puts the raw bits of [value] into the low 32 bits of [type].
         */
        @JvmStatic
        fun packFloatBits(value: Float, type: Long): Long {
            // The mask stops the sign extension of a negative float's bits from overwriting the
            // upper half taken from type. Example: packInt(1) uses the raw bits 0x3F800000 of
            // 1.0f, and 4294967296L is 1 shl 32, so the result is 0x13F800000.
            val packed = type or (value.toRawBits().toLong() and 0xffffffffL)
            val unitTypes = UnitTypes.all
            return packed
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readStreamBytes(fis: FileInputStream): ByteArray {
            // available() is only an estimate, so it just sets the starting capacity (at least
            // 8192), and the loop still reads to end of stream.
            val bos = ByteArrayOutputStream(maxOf(8192, fis.available()))
            val buffer = ByteArray(8192)
            var len: Int
            // The loop ends when read returns -1 at end of file. The stream is not closed here;
            // the caller owns it.
            while (fis.read(buffer).also { len = it } >= 0) {
                bos.write(buffer, 0, len)
            }
            return bos.toByteArray()
        }

        /**
         * Replaces each "%s" in [template] with the next argument; arguments left over are appended in brackets.
         */
        @JvmStatic
        fun formatLenient(template: String, vararg args: Any?): String {
            // the arguments are replaced in place by their string forms
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            var index = 0
            // Every argument is turned into a string before substitution starts, and null becomes
            // "null".
            for (i in args.indices) {
                var arg : CharSequence
                if (args[i] == null) {
                    arg = "null"
                } else {
                    try {
                        arg =  args[i]!!.toString()
                    } catch (e: java.lang.Exception) {
                        // A toString that throws an Exception is logged as a warning and replaced
                        // by "<Class@hash threw ExceptionClass>", so one bad argument does not
                        // abort the message. Errors are not caught.
                        val unused: String =
                            args[i]!!.javaClass.name + "@" + Integer.toHexString(
                                System.identityHashCode(
                                    args[i]
                                )
                            )
                        val name = "com.google.common.base.Strings"
                        Logger.getLogger(name).log(
                            Level.WARNING, "Exception during lenientFormat for " + unused, e
                        )
                        arg =  "<"+unused +" threw "+e.javaClass.name+">"
                    }
                }
                values[i] = arg
            }
            // Sized for the template plus about 16 characters per argument; the builder grows
            // beyond that when needed.
            val builder = StringBuilder(template.length + 16 * args.size as Int)
            var templateStart = 0
            // Stops when the arguments run out or no "%s" is left, whichever comes first. A
            // leftover "%s" stays literal: ("%s and %s", "x") gives "x and %s".
            while (index < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[index])
                templateStart = placeholderStart + 2
                index += 1
            }
            // Whatever follows the last substituted placeholder is copied verbatim.
            builder.append(template, templateStart, template.length)
            // Surplus arguments are kept: ("a %s b", 1, 2) gives "a 1 b [2]", and a template
            // without placeholders puts every argument in the brackets.
            if (index < args.size) {
                builder.append(" [")
                builder.append(args[index++])
                while (index < args.size) {
                    builder.append(", ")
                    builder.append(args[index++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

    }
}
