/*
 * Holds a platform's profile name, and fetchConfig passes the platform to the environment to
 * resolve the host.
 */
package be.pellatix.tracking.config

internal class Platform(val profileName: String)
