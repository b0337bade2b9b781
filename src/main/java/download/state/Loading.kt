/*
 * Marks the download with this id as still in progress in the controller state.
 */
package download.state

data class Loading(override val id: String) : DownloadControllerState()
