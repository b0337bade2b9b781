/*
 * Exception that carries only a message, which may be null.
 */
package com.pellatix.temptationsdk.base

class ConfigException(message: String?) : Exception(message)
