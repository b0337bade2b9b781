package widgets

/**
 * Entry point through which the home screen widgets reach the singleton component; the component implements it.
 */
interface WidgetEntryPoint
