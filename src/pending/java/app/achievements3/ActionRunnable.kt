/*
 * Runs one of two jobs, chosen by the constructor. Mode 0 loads an image from a URL, with a
 * listener built from the achievement callbacks, the activity, a list and optional text. Mode 1
 * invokes a click action, optionally inside a trace section, and reports success or failure both
 * to a live data and to a callback. Both modes share the same fields with different types, and run
 * casts them back according to the mode.
 */
package app.achievements3

import actions.ClickAction
import android.app.Activity
import android.os.Trace
import androidx.lifecycle.MutableLiveData
import app.media.ImageRequestBuilder
import callbacks.ResultCallback
import images.ImageLoaders
import results.Failure
import results.ResultFactory
import app.reader.ReadingProgressSync
import tracing.ImmutableList

class ActionRunnable : Runnable {
    /**
     * Fixed by the constructor; the casts in run rely on each field holding the type that
     * constructor stored.
     */
    private val mode: Int
    private val target: Any?
    private val label: String
    private val value: Any?
    private val callback: Any?
    private val payload: Any?

    override fun run() {
        // Mode 0 loads the image for the achievements toast, any other mode runs the traced action
        when (this.mode) {
            0 -> {
                val activity = this.target as Activity
                val cb = this.callback as AchievementActivityCallbacks
                val list = this.payload as List<*>
                val text = this.value as String?
                val loader = ImageLoaders.get(activity)
                val builder = ImageRequestBuilder(activity)
                // In this mode the label holds the image URL.
                builder.url(this.label)
                builder.listener(ReadingProgressSync(cb, activity, list, activity, text, list))
                val request = builder.build()
                loader.load(request)
            }
            else -> {
                val action = this.value as ClickAction<*>
                val repo = this.callback as MutableLiveData<Any>
                val callback = this.payload as ResultCallback<Any>
                // Read once, so the begin and end of the trace section stay paired.
                val rebuild = ImmutableList.isTracing()
                try {
                    if (rebuild) {
                        Trace.beginSection(ImmutableList.traceName(this.label))
                    }
                    try {
                        // Any Throwable from the action is reported as a Failure instead of
                        // escaping run; on success, the shared Unit success value is reported.
                        action.invoke()
                        val success = ResultFactory.successUnit
                        repo.i(success)
                        callback.onSuccess(success)
                    } catch (e: Throwable) {
                        repo.i(Failure(e))
                        callback.onFailure(e)
                    }
                } finally {
                    // Closes the section even when reporting the result throws.
                    if (rebuild) {
                        Trace.endSection()
                    }
                }
            }
        }
    }

    constructor(
        activity: Activity,
        imageUrl: String,
        cb: AchievementActivityCallbacks,
        list: List<*>,
        text: String?
    ) {
        this.mode = 0
        this.target = activity
        this.label = imageUrl
        this.value = text
        this.callback = cb
        this.payload = list
    }

    constructor(
        repository: ResultFactory,
        traceTag: String,
        action: ClickAction<*>,
        repo: MutableLiveData<Any>,
        callback: ResultCallback<Any>
    ) {
        this.mode = 1
        this.target = repository
        this.label = traceTag
        this.value = action
        this.callback = repo
        this.payload = callback
    }
}
