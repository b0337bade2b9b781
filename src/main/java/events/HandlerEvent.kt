package events

/** An event that an eventhandling.EventHandler takes (held nowhere in the first commit). */
interface HandlerEvent
