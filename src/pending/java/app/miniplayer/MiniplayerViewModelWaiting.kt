// MiniplayerViewModel: first-commit lines moved aside unchanged.
package app.miniplayer

// onCleared, its log call: needs callbacks.Callbacks (held nowhere; the first commit's
// other log calls of this form, priority 6 with the caller, are logging.Logger.log, which stands here
// now).
import callbacks.Callbacks
        Callbacks.dispatch(6, this)
