/*
 * Resumes the maze view model's session from a suspending call.
 */
package app.maze3

suspend fun resumeSession(viewModel: MazeViewModel) {
    viewModel.session.resume()
}
