package app.quarozo

/**
 * The service whose manifest metadata names the component registrars that
 * QuaroZoHelper.discoverServiceRegistrars lists.
 */
class RegistrarNameRetriever(@JvmField val discoveryService: Class<*>)
