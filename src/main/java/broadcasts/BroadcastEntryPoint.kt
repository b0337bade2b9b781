package broadcasts

/**
 * Entry point through which broadcast receivers reach the singleton component; the component implements it.
 */
interface BroadcastEntryPoint
