/*
 * Base for player exceptions, passing a message, numeric error code and retry flag to
 * AmaliaException.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

public abstract class AmaliaVideoExoException(
    message: String,
    errorCode: Int,
    useRetry: Boolean
) : AmaliaException(message, errorCode, useRetry)
