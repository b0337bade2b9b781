/*
 * Records a profile avatar change as an achievements event, keyed by the chosen avatar's id.
 */
package app.compose.screens

import nl.garnolin.donaldduck.domain.achievements.Event

import avatar.AvatarOption as AvatarSelection

suspend fun avatarChanged(viewModel: ProfileEditViewModel, avatar: AvatarSelection) {
	viewModel.achievementsRepository.trackEvent(Event.ProfileAvatarChanged(avatar.id))
}
