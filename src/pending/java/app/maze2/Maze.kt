package app.maze2

import app.ui.PushConsentMapper

data class Maze(
	val id: String,
	val maze: String,
	val avatar: String,
	val avatarWrong: String?,
	val finishUri: String?,
	val nodes: ArrayList<MazeNode>,
	val messages: LinkedHashMap<String, Any>,
	val title: String?,
	val resource: String?,
) : PushConsentMapper() {

	/**
	 * The maze title fills the app-name slot of the consent mapper.
	 */
	override fun getAppName(): String? {
		return title
	}

	/**
	 * The resource field fills the device-id slot; both values may be null.
	 */
	override fun getDeviceId(): String? {
		return resource
	}
}
