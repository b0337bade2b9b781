/*
 * Unchecked exception with no message, cause or fields of its own.
 */
package net.pellatix.pipoidcsdk.service

class TokenResponseException : RuntimeException()
