/*
 * Stand-alone helpers, each working only on its arguments. Some wrap repository calls in cold
 * flows, and some set up and dispose player sessions. Others track a visibility change, update
 * poll answers in a shared UI state with compare-and-set retries, split a selected profile from
 * the rest, or write preference and config values. The last loads Lottie image assets, trying
 * embedded data first and then the asset folder.
 */
package app.theme5

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.advent.DiscoverCategoryViewModel
import app.advent.ViewState
import app.privovan.result.Result
import app.privovan.result.Success
import app.environment3.ConfigViewModel
import app.homepage.AnswerPoll
import app.homepage.HomepageModel
import app.homepage.PageRequest
import app.homepage.Poll
import app.playable.AmaliaAudioPlayable
import app.playable.StartPosition
import app.playback.queue.PlaybackQueue
import app.playback.request.PlaybackContext
import app.poll.DuckPollAnswerType
import app.poll.PollAnswers
import app.poll.Unanswered
import app.profile3.ProfileViewModel
import app.visibility.VisibilityState
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.utils.Logger
import com.airbnb.lottie.utils.Utils
import display.DisplayState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import profile.appearance.BackgroundRepository
import theme.ThemeSource
import java.io.IOException

fun appThemeFlow(repository: AppThemeRepository, theme: AppTheme, profile: Profile): Flow<AppTheme> {
	// The flow is cold, so openStore runs anew on each collection. The block ignores the id it
	// receives and always yields the given theme.
	return flow {
		emitAll(repository.openStore(profile.id) { theme })
	}
}

// Remembers that the state was hidden and calls onHidden once it is shown again.
fun updateVisibility(state: VisibilityState, wasHidden: MutableState<Boolean>, onHidden: () -> Unit) {
	if (state.isHidden()) {
		wasHidden.value = true
	} else if (!state.isHidden() && wasHidden.value) {
		wasHidden.value = false
		// wasHidden is cleared before the callback, so repeated shown states after one hidden
		// state call onHidden just once.
		onHidden.invoke()
	}
}

fun startPlayback(context: PlaybackContext, playable: AmaliaAudioPlayable, startPosition: StartPosition) {
	// The session does not outlive this call. It is disposed right after its start position is
	// set.
	val session = context.playerCoordinator.create(playable)
	session.setStartPosition(startPosition)
	session.dispose()
}

fun backgroundFlow(item: BackgroundItem, background: BackgroundRepository, profile: Profile): Flow<BackgroundItem> {
	return flow {
		// addBackground runs each time the flow is collected, and its result is emitted once.
		emit(background.addBackground(profile, item))
	}
}

// Rebuilds the poll items from the list loaded before the loop until the state update succeeds.
fun updateCategoryPollAnswers(
	answerTypes: Map<Long?, DuckPollAnswerType?>,
	viewModel: DiscoverCategoryViewModel,
	request: PageRequest
) {
	// Only a Success state is updated. With any other state, the safe cast yields null and nothing
	// changes.
	val success = viewModel.uiState.value.items as? Success<*>
	if (success != null) {
		@Suppress("UNCHECKED_CAST")
		val items = success.data as ImmutableList<HomepageModel>?
		if (items != null) {
			val uiState = viewModel.uiState
			var oldState: ViewState
			var newItems: ImmutableList<HomepageModel>

			do {
				// The value is re-read on each try, so that compareAndSet compares against the
				// latest snapshot. If another writer changed the state in between, the loop
				// retries.
				oldState = uiState.value
				newItems = items.map { homepageModel ->
					if (homepageModel is Poll && homepageModel.id == (request as AnswerPoll).poll.id) {
						// An option with no entry in answerTypes, or a null one, becomes
						// Unanswered. For example, with answerTypes {1: X} and options 1 and 2,
						// option 1 gets X and option 2 gets Unanswered.
						homepageModel.copy(
							answers = PollAnswers(
								options = homepageModel.answers.options.map { duckPollAnswer ->
									duckPollAnswer.copy(
										userAnswer = answerTypes[duckPollAnswer.id] ?: Unanswered
									)
								}
							)
						)
					} else {
						homepageModel
					}
				}.toImmutableList()
			} while (!uiState.compareAndSet(oldState, oldState.copy(items = Success(newItems))))
		}
	}
}

// Picks the profile matching the selected one and returns it with the remaining profiles.
fun onAccountSelected(accounts: List<Profile>, selected: Result<*>, viewModel: ProfileViewModel): Pair<Profile?, List<Profile?>> {
	// account is null if selected is not a Success or if no profile id matches. The first match
	// wins.
	val account = accounts.find { selected is Success<*> && it.id == (selected.data as Profile?)?.id }
	viewModel.currentProfile = account

	// For accounts [A, B, C] with B selected, this returns (B, [A, C]). With a null account,
	// nothing is removed.
	return Pair(
		account,
		accounts - account
	)
}

suspend fun storePreference(
	preferences: MutablePreferences,
	key: Preferences.Key<Long>,
	value: Long
) {
	preferences[key] = value
}

fun launchCollectors(scope: CoroutineScope, source: ThemeSource, displayState: DisplayState): Job {
	// UNDISPATCHED starts each collector on the current thread up to its first suspension. Theme
	// collection therefore begins first, and only the visibility Job is returned.
	scope.launch(start = CoroutineStart.UNDISPATCHED) { displayState.collectTheme(source) }
	return scope.launch(start = CoroutineStart.UNDISPATCHED) { displayState.collectVisibility(source) }
}

fun putConfig(viewModel: ConfigViewModel, key: String, value: String) {
	// A null config skips apply and stays null. Otherwise the same map gets the entry and is
	// assigned back.
	viewModel.config = viewModel.config?.apply { put(key, value) }
}

fun exportStream(playbackQueue: PlaybackQueue, playable: AmaliaAudioPlayable, startPosition: StartPosition) {
	val stream = playbackQueue.playerCoordinator.create(playable)
	stream.setStartPosition(startPosition)
	stream.dispose()
}

// Decodes embedded base64 images first, then falls back to the asset folder.
fun loadImagesFromAssets(composition: LottieComposition, context: Context, imageAssetsFolder: String?) {
	for (asset in composition.images.values) {
		val fileName = asset.fileName
		// This step only handles assets that still lack a bitmap and whose name is a data URL
		// containing "base64," after its first character.
		if (asset.bitmap == null && fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
			try {
				// The payload is taken after the first comma in the name.
				val data = fileName.substring(fileName.indexOf(',') + 1)
				val bytes = Base64.decode(data, Base64.DEFAULT)
				val options = BitmapFactory.Options()
				options.inScaled = true
				// 160 is the default baseline density, and it is given as the source density for
				// scaling.
				options.inDensity = 160
				asset.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
			} catch (e: IllegalArgumentException) {
				// Bad base64 is only logged, and the asset then falls through to the folder lookup
				// below.
				Logger.warning("data URL did not have correct base64 format.", e)
			}
		}
		// The folder and file name are joined directly, so the folder must end with its separator.
		if (asset.bitmap == null && imageAssetsFolder != null) {
			val stream = try {
				context.assets.open(imageAssetsFolder + fileName)
			} catch (e: IOException) {
				Logger.warning("Unable to open asset.", e)
				// A missing file leaves this asset without a bitmap and moves on to the next
				// asset.
				continue
			}
			val bitmap = try {
				val options = BitmapFactory.Options()
				options.inScaled = true
				options.inDensity = 160
				BitmapFactory.decodeStream(stream, null, options)
			} catch (e: IllegalArgumentException) {
				Logger.warning("Unable to decode image.", e)
				null
			} finally {
				// The stream is closed whether decoding succeeds or throws.
				Utils.closeQuietly(stream)
			}
			if (bitmap != null) {
				// A null decode result leaves the bitmap unset. Otherwise the bitmap is resized to
				// the asset's declared size when needed.
				asset.bitmap = Utils.resizeBitmapIfNeeded(bitmap, asset.width, asset.height)
			}
		}
	}
}
