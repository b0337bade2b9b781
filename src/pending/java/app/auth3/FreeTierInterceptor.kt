package app.auth3

import ui.text.ClosableScope
import ui.text.StringResource
import activitytracking.ScreenStateHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.data.R
import okhttp3.Interceptor
import okhttp3.Response

class FreeTierInterceptor(
    val authenticationRepository: SessionManager2,
    val alert: ScreenStateHolder,
    val scope: ClosableScope
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the calling OkHttp thread until the tier is read.
        val isFree = runBlocking {
            authenticationRepository.isFree()
        }
        val request = chain.request()
        val method = request.method.lowercase()
        // Only GET passes for free accounts; the method is lowercased first.
        if (isFree && method != "get") {
            // The alert is launched separately, so the throw below is not delayed.
            scope.launch(scope.first) {
                alert.state.emit(StringResource(R.string.upsell_free_version))
            }
            throw IllegalStateException("You cannot create/update/delete content while using a free tier account!")
        }
        return chain.proceed(request)
    }
}
