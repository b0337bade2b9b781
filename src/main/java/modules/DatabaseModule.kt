package modules

/**
 * The module whose provisions hand out the DAOs of the app's Room databases. The singleton
 * component is built with one instance of it and passes it to each DAO provision.
 */
class DatabaseModule
