package app.session

/** The signed-in account, as its userinfo token names it (the token's subject). */
class SessionUser(private val id: String) {
    fun getId(): String = id
}
