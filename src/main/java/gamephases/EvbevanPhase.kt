package gamephases

/**
 * The phase of an evbevan (sayings) game: playing, finished, or asking to resume a save.
 */
abstract class EvbevanPhase
