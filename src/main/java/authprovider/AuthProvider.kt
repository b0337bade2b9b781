package authprovider

import authcontent.AuthContent
import authresult.AuthDecision

/**
 * Decides whether the user may play a piece of content. The app gives its own to the auth core
 * module.
 */
fun interface AuthProvider {
    suspend fun authorize(content: AuthContent): AuthDecision
}
