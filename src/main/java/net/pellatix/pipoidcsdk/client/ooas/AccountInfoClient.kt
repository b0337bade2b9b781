/*
 * Looks up the signed-in user's email from the account service with a bearer token and maps the
 * outcome to an AuthResult. The Retrofit client is built once per instance. execute() runs the
 * request synchronously and blocks the calling thread.
 */
package net.pellatix.pipoidcsdk.client.ooas

import android.util.Log
import app.config3.LOG_TAG_MODULE
import app.util3.AuthResult
import com.squareup.moshi.Moshi
import java.io.IOException
import app.auth6.EmailInfo
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class AccountInfoClient {

    private val api = Retrofit.Builder()
        .baseUrl("https://accounts.example/")
        .addConverterFactory(
            MoshiConverterFactory.create(
                Moshi.Builder().build()
            )
        )
        .callFactory(
            OkHttpClient.Builder().build()
        )
        .build()
        .create(AccountApi::class.java)

    /**
     * A successful response with a body gives a LoggedInResult holding the email. A non-2xx status
     * or a missing body gives a NotLoggedInException carrying the HTTP status message.
     */
    fun getAccountInfo(accessToken: String): AuthResult {
        return try {
            val response = api.getAccount("Bearer $accessToken").execute()
            val message = response.message()
            if (response.isSuccessful)
                response.body()?.let { LoggedInResult(EmailInfo(it.email)) }
                    ?: NotLoggedInException(message)
            else
                NotLoggedInException(message)
        } catch (e: IOException) {
            // I/O failures map to a NotLoggedInException with no message and no log entry. Other
            // exceptions are logged, and their message is kept.
            NotLoggedInException()
        } catch (e: Exception) {
            Log.w(LOG_TAG_MODULE, "Exception when calling OOAS: ${e.message}", e)
            NotLoggedInException("Exception when calling OOAS: ${e.message}")
        }
    }
}
