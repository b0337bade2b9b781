package storage

/** Where the signed-in user's tokens are kept; its users reach the tokens through the implementation. */
interface AuthenticationStorage
