package app.auth6

/**
 * The e-mail address of the signed-in account.
 */
data class EmailInfo(val email: String)
