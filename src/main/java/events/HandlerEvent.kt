package events

/** An event that an eventhandling.EventHandler takes. */
interface HandlerEvent
