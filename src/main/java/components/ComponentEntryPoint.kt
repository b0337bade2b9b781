package components

/**
 * Entry point to the singleton component itself; the component implements it.
 */
interface ComponentEntryPoint
