package content.negotiation

// Describes a registration by its converter.
internal val RegistrationDescriber: (ContentRegistration) -> String = { it.converter.toString() }
