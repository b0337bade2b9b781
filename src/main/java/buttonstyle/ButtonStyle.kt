package buttonstyle

/** A button's look. Held nowhere in the first commit; written from its caller (the profile edit form's primary action). */
enum class ButtonStyle { Primary, Secondary }
