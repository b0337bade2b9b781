package authcache

import authcontent.AuthContent
import authresult.AuthDecision

/**
 * The auth provider's last answers, one per kind of content: the answer rests on the user's access
 * to that kind, not on the single item.
 */
class ResponseCache {
    val responses = HashMap<String, AuthDecision>()

    companion object {
        fun key(content: AuthContent): String = content.javaClass.name
    }
}
