/*
 * Builds the edition index screen in two steps. EditionIndexRoute obtains a DestinationViewModel
 * from the current ViewModelStoreOwner, collects its destination state and pending message,
 * remembers method references, and passes all of it to EditionIndexContent. EditionIndexContent
 * renders a ScreenScaffold with the shared editionIndexLambda and a remembered title bar. Both
 * functions wrap their body in a restart group and, when the composer returns a scope, store a
 * lambda that reruns them with the same arguments.
 */
package app.dispatch

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.action.ActionState
import app.callbacks.RememberedCallback
import app.extras.ExtrasDefaults
import app.compose.internal.ComposeHelpersKt
import app.compose.internal.ComposeStyle
import app.message.UiMessage
import androidx.compose.ui.Modifier
import app.notice.NoticeAction
import app.resources.StringResources
import app.screen.ScreenScaffold
import androidx.compose.runtime.Composer
import app.state.ComposerCompanion
import app.continuation2.GeneralUtils
import app.viewmodel.compose.ComposeViewModels
import app.viewmodel.owner.ViewModelStoreOwners

import kotlin.reflect.KFunction

object EditionScreens {
	val editionIndexLambda = ComposeStyle(EditionLambdaHolder(0), false, 1_638_165_488)
	
	
	fun EditionIndexContent(
		destination: ListenerHolder, navigationAction: ActionState?, dismissAction: () -> Unit,
		userAction: (Boolean) -> Unit, r: Composer, rFloat: Int
	) {
		r.startRestartGroup(-922770367)
		var frameTime: Int = rFloat
		
		// Each parameter gets its own field at a 3-bit stride, with 4/2, 32/16, 256/128 and
		// 2048/1024 meaning changed or unchanged.
		frameTime = frameTime or (if (r.changedInstance(destination)) 4 else 2)
		frameTime = frameTime or (if (r.changedInstance(navigationAction)) 32 else 16)
		frameTime = frameTime or (if (r.changedInstance(dismissAction)) 256 else 128)
		frameTime = frameTime or (if (r.changedInstance(userAction)) 2048 else 1024)
		// The body is skippable only if all four parameters are unchanged (0x493 masked to 1170)
		// and bit 0 is clear.
		if (r.shouldExecute(frameTime and 1, (frameTime and 0x493) != 1170)) {
			val v6_1 = StringResources.padding(Modifier, destination.padding)
			var v1: Any? = r.rememberedValue()
			// The callback is created on the first composition and then reused from the slot
			// table.
			if (v1 === ComposerCompanion.empty) {
				v1 = RememberedCallback(4)
				r.updateRememberedValue(v1)
			}
			val onItem = v1 as (Any?) -> Unit

			ScreenScaffold.render(
				v6_1,
				false,
				false,
				false,
				null,
				dismissAction,
				null,
				0L,
				editionIndexLambda,
				onItem,
				false,
				ComposeHelpersKt.rememberLambda(
					1_921_332_179,
					EditionIndexTitleBarLambda(
						navigationAction,
						destination,
						userAction,
						0
					),
					r
				),
				r,
				(frameTime shl 9) and 0x70000 or 0x36000000,
				48,
				1_246
			)
		} else {
			r.skipToGroupEnd()
		}

		val v0_1 = r.endRestartGroup()
		if (v0_1 != null) {
			// The restart lambda is given the original rFloat, not the widened frameTime.
			v0_1.block = EditionIndexRouteLambda(
				destination,
				navigationAction,
				dismissAction,
				userAction,
				rFloat,
				0
			)
		}
	}
	
	fun EditionIndexRoute(
		destinationViewModel: DestinationViewModel?,
		r: Composer,
		rFloat: Int
	) {
		var viewModel: DestinationViewModel? = destinationViewModel
		r.startRestartGroup(528_320_096)
		// This forces the view model parameter to read as unchanged, so only bit 0 decides the
		// test.
		val frameTime: Int = rFloat or 2
		if (r.shouldExecute(frameTime and 1, (frameTime and 3) != 2)) {
			r.startDefaults()
			// When bit 0 is set and defaults are still valid, the defaults block is skipped and
			// the passed viewModel is kept.
			if ((rFloat and 1) != 0 && !r.isDefaultsInvalid()) {
				r.skipToGroupEnd()
			} else {
				// This throws when no owner is provided.
				val owner = ViewModelStoreOwners.current(r)
					?: throw IllegalStateException(
						"No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
					)
				val factory = GeneralUtils.createViewModelFactory(owner, r)
				val extras = if (owner is androidx.lifecycle.j_2) {
					owner.defaultViewModelCreationExtras
				} else {
					ExtrasDefaults.empty
				}
				viewModel = ComposeViewModels.viewModel(
					DestinationViewModel::class,
					owner,
					factory,
					extras,
					r
				) as DestinationViewModel
			}
			val v3: DestinationViewModel = viewModel!!
			r.endDefaults()
			val v4_1 = ComposeViewModels.collectAsState(v3.destinationState, r)
			val v5_1 = ComposeViewModels.collectAsState(v3.pendingEvent, r)
			val v6 = v4_1.value as ListenerHolder
			val v7 = v5_1.value as UiMessage?
			val empty = ComposerCompanion.empty
			val v10: NoticeAction?
			if (v7 == null) {
				// Different group keys for a null message and a message keep their slot contents
				// apart.
				r.startReplaceGroup(-1870859358)
				r.endGroup(false)
				v10 = null
			} else {
				r.startReplaceGroup(-1870859357)
				// The message is resolved against the current Context, and a null result becomes
				// an empty string.
				val v8_2 = v7.resolve(
					r.consume(AndroidCompositionLocals_androidKt.b) as Context
				) ?: ""
				val changed = r.changedInstance(v3)
				var v8: Any? = r.rememberedValue()
				// The method reference is rebuilt when the view model instance changes or nothing
				// has been remembered yet.
				if (changed || v8 === empty) {
					v8 = v3::dismiss
					r.updateRememberedValue(v8)
				}
				val dismiss = (v8 as KFunction<*>) as () -> Unit
				v10 = NoticeAction(v8_2, dismiss, 54)
				r.endGroup(false)
			}

			val startChanged = r.changedInstance(v3)
			var v11: Any? = r.rememberedValue()
			if (startChanged || v11 === empty) {
				v11 = v3::onStart
				r.updateRememberedValue(v11)
			}
			val onStart = (v11 as KFunction<*>) as () -> Unit
			val clickChanged = r.changedInstance(v3)
			var result: Any? = r.rememberedValue()
			if (clickChanged || result === empty) {
				result = v3::click
				r.updateRememberedValue(result)
			}

			// v3::onStart is passed in the dismissAction position, and v3::click is passed as
			// userAction.
			EditionIndexContent(
				v6,
				v10,
				onStart,
				(result as KFunction<*>) as (Boolean) -> Unit,
				r,
				0
			)
			viewModel = v3
		} else {
			r.skipToGroupEnd()
		}

		val v0_1 = r.endRestartGroup()
		if (v0_1 != null) {
			// The lambda captures viewModel, which holds v3 after a run that did not skip.
			v0_1.block = EditionIndexRestartLambda(rFloat, 0, viewModel)
		}
	}
	
	
}
