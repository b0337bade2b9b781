package app.interceptor

import ui.text.ClosableScope
import activitytracking.ScreenStateHolder
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.logging.FirebaseWarning
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

public class DeprecationInterceptor(private val settings: ScreenStateHolder, private val scope: ClosableScope) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request runs first and the response is returned unchanged; the header only decides
        // whether a warning is reported.
        val response = chain.proceed(chain.request())
        val headers = response.headers
        // The backend flags deprecated endpoints with this response header
        if (headers["x-deprecated"] != null) {
            Timber.tag("DD-Deprecated")
            Timber.w(FirebaseWarning.DeprecationWarning("Deprecated API usage: ${headers["x-deprecated"]}"))

            // The second report runs on the scope's first (background) dispatcher, so the network
            // call returns without waiting for it.
            scope.launch(scope.first) {
                Timber.tag("DD-Deprecated")
                Timber.w("Deprecated API usage: ${response.headers["x-deprecated"]}")
            }
        }
        return response
    }
}
