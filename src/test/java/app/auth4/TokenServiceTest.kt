package app.auth4

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.signin.SignInStub

@RunWith(RobolectricTestRunner::class)
class TokenServiceTest {
    private val stub = SignInStub().apply { addUser("carla@example.test", "secret-42") }

    @After fun stop() = stub.stop()

    @Test fun passwordSignInGivesAnAccessTokenAndRefusesAWrongPassword() = runBlocking {
        val service = Retrofit.Builder().baseUrl(stub.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build().create(TokenService::class.java)
        val ok = service.requestToken("carla@example.test", "secret-42", "client-1", "password")
        assertTrue(ok.body()!!.access_token.isNotEmpty())
        assertEquals(400, service.requestToken("carla@example.test", "fout", "client-1", "password").code())
    }
}
