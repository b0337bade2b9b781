/*
 * During class initialisation the static block calls AutofillUtils.createAutofillType once for
 * each of thirty-six hint names, in a fixed order. PASSWORD is assigned from the second call, and
 * every other result is dropped. Whatever work createAutofillType does still runs for every name,
 * and it runs only once, on first use of the class.
 */
package app.autofill;

import app.ui.AutofillUtils;

/**
 * Creates the known autofill content types; only the password type is kept.
 */
public final class AutofillHints {
    /**
     * Static initialisers run in textual order, so INSTANCE is created before the static block and
     * PASSWORD is still null while it is built.
     */
    public static final AutofillHints INSTANCE = new AutofillHints();
    /**
     * Assigned exactly once, in the static block below; being final, it cannot be replaced
     * afterwards.
     */
    public static final ListenerHolder PASSWORD;

    static {
        AutofillUtils.createAutofillType("username");
        // This is the only return value that is stored.
        PASSWORD = AutofillUtils.createAutofillType("password");
        AutofillUtils.createAutofillType("emailAddress");
        AutofillUtils.createAutofillType("newUsername");
        AutofillUtils.createAutofillType("newPassword");
        AutofillUtils.createAutofillType("postalAddress");
        AutofillUtils.createAutofillType("postalCode");
        AutofillUtils.createAutofillType("creditCardNumber");
        AutofillUtils.createAutofillType("creditCardSecurityCode");
        AutofillUtils.createAutofillType("creditCardExpirationDate");
        AutofillUtils.createAutofillType("creditCardExpirationMonth");
        AutofillUtils.createAutofillType("creditCardExpirationYear");
        AutofillUtils.createAutofillType("creditCardExpirationDay");
        AutofillUtils.createAutofillType("addressCountry");
        AutofillUtils.createAutofillType("addressRegion");
        AutofillUtils.createAutofillType("addressLocality");
        AutofillUtils.createAutofillType("streetAddress");
        AutofillUtils.createAutofillType("extendedAddress");
        AutofillUtils.createAutofillType("extendedPostalCode");
        AutofillUtils.createAutofillType("personName");
        AutofillUtils.createAutofillType("personGivenName");
        AutofillUtils.createAutofillType("personFamilyName");
        AutofillUtils.createAutofillType("personMiddleName");
        AutofillUtils.createAutofillType("personMiddleInitial");
        AutofillUtils.createAutofillType("personNamePrefix");
        AutofillUtils.createAutofillType("personNameSuffix");
        AutofillUtils.createAutofillType("phoneNumber");
        AutofillUtils.createAutofillType("phoneNumberDevice");
        AutofillUtils.createAutofillType("phoneCountryCode");
        AutofillUtils.createAutofillType("phoneNational");
        AutofillUtils.createAutofillType("gender");
        AutofillUtils.createAutofillType("birthDateFull");
        AutofillUtils.createAutofillType("birthDateDay");
        AutofillUtils.createAutofillType("birthDateMonth");
        AutofillUtils.createAutofillType("birthDateYear");
        AutofillUtils.createAutofillType("smsOTPCode");
    }
}
