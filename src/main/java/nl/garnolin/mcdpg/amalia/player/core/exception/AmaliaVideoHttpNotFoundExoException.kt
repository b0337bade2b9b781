/*
 * HTTP not-found player exception with error code -3007, retry enabled.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

public class AmaliaVideoHttpNotFoundExoException : AmaliaVideoExoException("AmaliaVideoHttpNotFoundExoException", -3007, true)
