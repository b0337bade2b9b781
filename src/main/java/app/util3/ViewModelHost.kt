/*
 * Hosts the miniplayer composable with a view model and UI module taken from the Amalia Koin
 * container, and provides index and range checks that throw with descriptive messages.
 * ViewModelHost resolves both default arguments during composition, then places
 * ViewModelHostContent inside MiniplayerContent within a Box. The check functions return normally
 * on valid input and otherwise choose one message; checkPositionIndexes gets its start and end
 * messages from badPositionIndexMessage.
 */
package app.util3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.miniplayer.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import koinwrapper.AmaliaKoinWrapper
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
@Composable
internal fun ViewModelHost(
    viewModel: MiniplayerViewModel = run {
        // Resolving into the owner's ViewModelStore keeps one MiniplayerViewModel per owner across
        // recompositions; composing without an owner fails here with IllegalStateException.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        // Throws AmaliaInstallationException when the wrapper holds no Koin application, so the
        // Koin context must be started before this composable runs.
        val koinInstance = AmaliaKoinWrapper.current().koinApplication
            ?: throw AmaliaInstallationException("AmaliaKoinContext is not started")
        resolveViewModel(
            MiniplayerViewModel::class,
            viewModelStoreOwner.viewModelStore,
            extras = extras,
            scope = koinInstance.koin.scopeRegistry.rootScope
        )
    },
    content: AmaliaMiniplayerUiModule = AmaliaKoinWrapper.current()
        .requireKoin("Inject koin instances").scopeRegistry.rootScope
        .get(AmaliaMiniplayerUiModule::class, null, null)
) {
    Box(modifier = Modifier.semantics { }) {
        MiniplayerContent(null) {
            ViewModelHostContent(viewModel, content)
        }
    }
}

/**
 * Accepts 0 up to size minus one; checkIndex(3, 3) throws the less-than-size message, and a
 * negative size is reported only once the index itself is non-negative.
 */
fun checkIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        when {
            index < 0 -> throw IndexOutOfBoundsException("index ($index) must not be negative")
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            else -> throw IndexOutOfBoundsException("index ($index) must be less than size ($size)")
        }
    }
}

/**
 * The end is exclusive, so endIndex equal to size passes; (2, 1, 5) fails only the ordering test
 * and gets the end-before-start message.
 */
fun checkPositionIndexes(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
        val badIndex = when {
            startIndex < 0 || startIndex > size -> badPositionIndexMessage("start index", startIndex, size)
            endIndex < 0 || endIndex > size -> badPositionIndexMessage("end index", endIndex, size)
            else -> "end index ($endIndex) must not be less than start index ($startIndex)"
        }
        throw IndexOutOfBoundsException(badIndex)
    }
}

fun badPositionIndexMessage(desc: String, index: Int, size: Int): String {
    return when {
        index < 0 -> "$desc ($index) must not be negative"
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> "$desc ($index) must not be greater than size ($size)"
    }
}
