package data

/**
 * Entry point through which code outside injection reaches the singleton component's data objects; the component implements it.
 */
interface DataEntryPoint
