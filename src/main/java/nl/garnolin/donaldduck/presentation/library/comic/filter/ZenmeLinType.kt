package nl.garnolin.donaldduck.presentation.library.comic.filter

import android.os.Parcelable
import androidx.annotation.Keep

@Keep
abstract class ZenmeLinType : Parcelable
