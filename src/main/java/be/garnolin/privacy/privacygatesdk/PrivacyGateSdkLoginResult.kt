package be.garnolin.privacy.privacygatesdk

/** The host's answer to a login request; a null access token means the login was cancelled. */
public class PrivacyGateSdkLoginResult(public val accessToken: String?)
