package authcontent

import android.os.Parcelable

/** The content an auth gate asks about (article audio, a podcast episode), passed in its intent. */
interface AuthContent : Parcelable
