package data

/**
 * Entry point through which code outside injection reaches the singleton component's databases; the component implements it.
 */
interface DatabaseEntryPoint
