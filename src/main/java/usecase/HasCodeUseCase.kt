package usecase

import android.graphics.Bitmap
import app.privovan.result.Empty
import app.privovan.result.Result
import app.privovan.result.failureOf
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import search.SearchHistory

/**
 * The member's QR code of a profile (the club pass): the image its qrCode names, loaded through
 * the app's image loading use case.
 */
class HasCodeUseCase(private val images: SearchHistory) {

    /** A profile without a code (or no profile) gives an [Empty] failure; nothing is loaded. */
    suspend operator fun invoke(profile: Profile?): Result<Bitmap> {
        val code = profile?.qrCode
        if (code.isNullOrBlank()) return failureOf(Empty)
        return images.download(code)
    }
}
