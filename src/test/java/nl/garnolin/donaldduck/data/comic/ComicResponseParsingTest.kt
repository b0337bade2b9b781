package nl.garnolin.donaldduck.data.comic

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ComicResponseParsingTest {
    @Test
    fun comicWithPagesAndPanelsParses() {
        val json = """{"id":"c1","thumbnailUrl":"t.png","totalMediaSize":42,"title":"T","subtitle":"S",
            "description":"D","interactive":null,"pages":[{"id":"p1","imageFileName":"p1.jpg","endNode":true,
            "mediaPackage":{"id":"m1","url":"m1.zip"},
            "panels":[{"id":"q1","imageFileName":"q1.jpg","clickArea":{"x":1,"y":2,"width":3.5,"height":4}}]}]}"""
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val comic = moshi.adapter(ComicResponse::class.java).fromJson(json)!!
        assertEquals("c1", comic.id)
        assertNull(comic.interactive)
        val page = comic.pages.single()
        assertEquals("m1.zip", page.mediaPackage.url)
        assertEquals(3.5f, page.panels.single().clickArea.width)
    }
}
