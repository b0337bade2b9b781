/*
 * Serializes a value to JSON through a Gson TypeAdapter into an in-memory okio Buffer. It then
 * wraps the UTF-8 bytes as an application/json OkHttp request body for Retrofit.
 */
package json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter

import java.io.OutputStreamWriter
import java.nio.charset.Charset

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.Buffer

import retrofit2.Converter

internal class JsonRequestBodyConverter<T>(
    jsonFactory: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    companion object {
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
        private val UTF8: Charset = Charset.forName("UTF-8")
    }

    override fun convert(value: T): RequestBody? {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF8)
        val jsonWriter = JsonWriter(writer)
        // Properties holding null are left out of the JSON.
        jsonWriter.serializeNulls = false
        adapter.write(jsonWriter, value)
        // Closing flushes the writer into the Buffer, so the size read next covers every byte.
        jsonWriter.close()

        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString(buffer.size))
    }

}
