package workers

/**
 * Entry point through which WorkManager workers reach the singleton component; the component implements it.
 */
interface WorkerEntryPoint
