package app.util3

import auth.AuthApi
import java.util.HashMap

// Moved aside from app/util3/NetErrors.kt (unchanged): AuthApi.fetchTokenWithPkce passes its
// arguments in an order that does not match AuthApi.authorize (sign-in part); goes back when the
// sign-in chain that calls it comes in.
/**
 * The challenge method is fixed to S256, so the verifier later passed to fetchTokenByCode must
 * hash to codeChallenge.
 */
fun AuthApi.fetchTokenWithPkce(
    clientId: String,
    redirectUri: String,
    codeChallenge: String,
    state: String,
    nonce: String,
    uiLocales: HashMap<String, String>,
    acrValues: HashMap<String, String>
): mj0.e_2 = authorize(clientId, redirectUri, codeChallenge, "S256", "openid email profile address phone", "code", "none", state, nonce, uiLocales, acrValues)


// Moved aside from app/util3/NetErrors.kt (unchanged): awaitWithRequest and runOnContext name
// shortened classes (fs.e0_2, b1.k1_2, a0.n0_2, a0.l0_2, ky.a_2) whose real names are not known yet.
fun awaitWithRequest(
    context: fs.y_2,
    block: bp.k,
    continuation: qo.c_2
): Any? = fs.e0_2.L(context, b1.k1_2(1, block, null), continuation)

fun runOnContext(
    context: fs.y_2,
    target: a0.n0_2,
    continuation: ky.a_2
): Any? = fs.e0_2.L(context, a0.l0_2(target, null, 16), continuation)
