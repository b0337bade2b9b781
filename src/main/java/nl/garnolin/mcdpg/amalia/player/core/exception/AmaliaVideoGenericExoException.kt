/*
 * Generic player exception with error code -3000 and retry enabled.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

public class AmaliaVideoGenericExoException : AmaliaVideoExoException("AmaliaVideoExoException", -3000, true)
