package logging

/**
 * Whether the app logs as a debug build does; the component builds it from its build type check.
 */
class DebugLogConfig(val isDebug: Boolean)
