/*
 * Holds one birthdays row keyed by id and profile. Equality, hashing and text form all cover the
 * same four fields, so equal entities always hash alike.
 */
package app.birthdays

class BirthdaysEntity(
    val id: Int,
    val birthdayPopupLastSeen: Int?,
    val birthdayConfettiLastPostText: String?,
    val profileId: String,
) {

    /**
     * Sets id to 0, so two entities built this way differ only in their three data fields.
     */
    constructor(
        birthdayPopupLastSeen: Int?,
        birthdayConfettiLastPostText: String?,
        profileId: String,
    ) : this(0, birthdayPopupLastSeen, birthdayConfettiLastPostText, profileId) { }

    /**
     * Checks identity first, then type, then each field in declaration order. The nullable fields
     * use Kotlin's null-safe !=, so two nulls compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BirthdaysEntity) {
            return false
        }
        val otherEntity = other
        if (this.id != otherEntity.id) {
            return false
        }
        if (this.birthdayPopupLastSeen != otherEntity.birthdayPopupLastSeen) {
            return false
        }
        if (this.birthdayConfettiLastPostText != otherEntity.birthdayConfettiLastPostText) {
            return false
        }
        if (this.profileId != otherEntity.profileId) {
            return false
        }
        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, counting a null as 0. For example,
     * id 2 with both nullable fields null gives ((2*31+0)*31+0)*31 = 59582, plus profileId's hash.
     */
    override fun hashCode(): Int {
        val _result = id
        return (((_result * 31 + (birthdayPopupLastSeen?.hashCode() ?: 0)) * 31 + (birthdayConfettiLastPostText?.hashCode() ?: 0)) * 31) + profileId.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append("BirthdaysEntity(id=")
            append(id)
            append(", birthdayPopupLastSeen=")
            append(birthdayPopupLastSeen)
            append(", birthdayConfettiLastPostText=")
            append(birthdayConfettiLastPostText)
            append(", profileId=")
            append(profileId)
            append(")")
        }
    }
}
