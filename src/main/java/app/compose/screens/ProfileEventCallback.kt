/*
 * Acts as a one-argument callback for profile events: the type fixed at construction decides
 * between emitting a saved or deleted result and turning the event into an avatar selection.
 */
package app.compose.screens

import nl.garnolin.donaldduck.domain.avatar.AvatarItem

import app.profile.ProfileDetailResult
import avatar.AvatarOption as AvatarSelection

internal class ProfileEventCallback(
	private val viewModel: ProfileEditViewModel,
	private val type: Int,
) : (Any?) -> Unit {

	// type 0 and 1 report a save, 2 a deletion, any other value an avatar pick
	override fun invoke(event: Any?) {
		when (type) {
			0 -> {
				viewModel.events.emit(ProfileDetailResult.SAVED)
			}

			1 -> {
				viewModel.events.emit(ProfileDetailResult.SAVED)
			}

			2 -> {
				viewModel.events.emit(ProfileDetailResult.DELETED)
			}

			else -> {
				// An event that is not an AvatarItem makes this cast throw.
				val item = event as AvatarItem
				val selection = AvatarSelection(
					id = item.id,
					name = item.name,
					url = item.imageUrl
				)

				viewModel.onAvatarSelected(selection)
			}
		}
	}
}
