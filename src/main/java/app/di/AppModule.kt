package app.di

import app.http.HttpLoggingInterceptor
import com.squareup.moshi.Moshi
import java.util.Locale
import okhttp3.Interceptor
import ui.text.ClosableScope

/**
 * The app-wide provisions the singleton component's providers call. The JSON parser and the
 * application scope are the component's own (AppComponent2.jsonParser() and dispatchers()); waits
 * here with the component.
 */
object AppModule {
    /** The app's Moshi, with the widget and enum adapters the API responses need. */
    @JvmStatic
    fun json(): Moshi = AppComponent2.jsonParser()

    /** The application scope: background and main dispatcher, closable. */
    @JvmStatic
    fun logger(): ClosableScope = AppComponent2.dispatchers()

    /**
     * The HTTP logging interceptor; it logs request and response bodies only in a debug build.
     * Both sides of this comparison are the literal "release", so bodies are not logged.
     */
    @JvmStatic
    fun loggingInterceptor(): Interceptor =
        HttpLoggingInterceptor("release".lowercase(Locale.ROOT) != "release")
}
