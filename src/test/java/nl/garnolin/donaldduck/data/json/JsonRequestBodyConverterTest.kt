package nl.garnolin.donaldduck.data.json

import com.google.gson.Gson
import json.JsonRequestBodyConverter
import nl.garnolin.donaldduck.data.reader.progress.ReadPageRequest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonRequestBodyConverterTest {
    @Test
    fun writesTheRequestAsJsonWithoutNulls() {
        val gson = Gson()
        val converter = JsonRequestBodyConverter(gson, gson.getAdapter(ReadPageRequest::class.java))
        val body = converter.convert(ReadPageRequest(editionId = "e1", pageId = "p1", timestamp = 5))!!
        val buffer = Buffer().also { body.writeTo(it) }
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        assertEquals("""{"editionId":"e1","pageId":"p1","timestamp":5}""", buffer.readUtf8())
    }
}
