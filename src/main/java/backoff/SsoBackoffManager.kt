package backoff

import android.content.Context
import app.auth.TokenStore

/** PipInitializer's name of the single sign-on backoff store that PipOidcClient.init builds. */
fun SsoBackoffManager(context: Context) = TokenStore(context, 2)
