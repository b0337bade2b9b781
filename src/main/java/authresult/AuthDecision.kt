package authresult

/** What an auth provider answers for a piece of content. */
enum class AuthDecision { Allowed, NotAllowed }
