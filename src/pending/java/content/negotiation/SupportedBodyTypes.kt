/*
 * Collects four body classes, namely multipart data, byte channel, input stream and byte array, as
 * one set of class references.
 */
package content.negotiation

import io.ktor.utils.io.ByteReadChannel
import java.io.InputStream
import multipart.MultiPartData

object SupportedBodyTypes {
    val types = setOf(
        MultiPartData::class,
        ByteReadChannel::class,
        InputStream::class,
        ByteArray::class
    )
}
