package app.dispatch9

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.WindowInsetsAnimation
import androidx.cardview.widget.CardView
import androidx.media3.common.ParserException
import kotlin.jvm.functions.Function2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer
import nl.garnolin.donaldduck.data.edition.EditionProgressResponse
import nl.garnolin.donaldduck.data.edition.EditionResponse
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.profile2.ProfileRepository
import app.edition.EditionProgress
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import kotlin.math.roundToInt

// Holder whose behaviour depends on [kind]; [first] and [second] hold the state of that kind.
class TypedHolder(@JvmField val kind: Int) {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?, kind: Int) : this(kind) {
        this.first = first
        this.second = second
    }

    constructor(path: String) : this(2) {
        first = path + ".lck"
    }

    constructor(cardView: CardView) : this(4) {
        second = cardView
    }

    companion object {
        @JvmStatic
        fun toEditionProgress(response: EditionProgressResponse): EditionProgress {
            val progress = response.progress
            val percentageFactor = 100f
            val overallProgress = (progress * percentageFactor).roundToInt()
            val comicsProgress = response.comicsProgress.mapValuesTo(LinkedHashMap()) { entry ->
                ((entry.value as Number).toFloat() * percentageFactor).roundToInt()
            }
            val lastReadPageId = response.lastReadPageId
            return EditionProgress(overallProgress, comicsProgress, lastReadPageId)
        }

    }

    @Throws(IOException::class)
    fun M0() {
        val lockFilePath = first as String
        if ((second as FileChannel?) == null) {
            try {
                val file = File(lockFilePath)
                val parentFile = file.parentFile
                parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                second = channel
                channel?.lock()
            } catch (e: Throwable) {
                val channel = second as FileChannel?
                channel?.close()
                second = null
                throw IllegalStateException("Unable to lock file: '$lockFilePath'.", e)
            }
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            22 -> (first?.hashCode() ?: 0) xor (second?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

}
