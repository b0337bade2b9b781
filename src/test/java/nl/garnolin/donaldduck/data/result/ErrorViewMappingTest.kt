/*
 * Three error types are mapped to error-view resources, with the Robolectric application context
 * supplying the strings. A single test checks each resource's kind and also the subtitle, title
 * and button fields where the mapping sets them.
 */
package nl.garnolin.donaldduck.data.result

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.privovan.result.Empty
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.OfflineErrorType
import collection.CollectionType
import errors.EmptyErrorResource
import errors.InternalErrorResource
import errors.NetworkErrorResource
import errorstate.createCollectionErrorView
import errorstate.createErrorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric provides the application context whose resources the error views read.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorViewMappingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun errorTypesMapToTheirErrorViews() {
        // An offline error with code NO_PROFILE gives an internal error whose subtitle ends with
        // "(NO_PROFILE)" and which shows its button.
        val internal = OfflineErrorType("NO_PROFILE").createErrorView(context)
        assertTrue(internal is InternalErrorResource)
        assertTrue(internal.subtitle.endsWith("(NO_PROFILE)"))
        assertTrue(internal.showButton)

        // A connection failure maps to the network view; an HttpErrorType with default arguments
        // falls back to the internal view.
        assertTrue(HttpErrorType(HttpErrorKind.CONNECTION).createErrorView(context) is NetworkErrorResource)
        assertTrue(HttpErrorType().createErrorView(context) is InternalErrorResource)

        // An empty downloads collection gives an empty view titled with the app's offline-empty
        // string and no button.
        val downloads = Empty.createCollectionErrorView(context, CollectionType.DOWNLOADS)
        assertTrue(downloads is EmptyErrorResource)
        assertEquals(context.getString(nl.garnolin.donaldduck.R.string.error_offline_collection_empty_title), downloads.title)
        assertFalse(downloads.showButton)
    }
}
