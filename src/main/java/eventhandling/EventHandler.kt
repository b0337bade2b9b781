package eventhandling

import events.HandlerEvent

/**
 * The receiver of app.dispatch.ScreenActionHandler's kind 28 and of its fallback: each hands the
 * event on and returns what the handler returns.
 */
interface EventHandler {
    fun handle(event: HandlerEvent): Any?

    fun handleFallback(event: HandlerEvent): Any?
}
