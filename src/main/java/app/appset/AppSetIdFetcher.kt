/*
 * Requests the App Set ID when constructed and stores it once the task succeeds, with the result
 * delivered on the main thread.
 */
package app.appset

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.TaskExecutors

class AppSetIdFetcher(context: Context) {

    /**
     * Stays null until the success listener has run.
     */
    var appSetId: String? = null

    init {
        val client = AppSet.getClient(context)
        val appSetIdInfo = client.appSetIdInfo
        appSetIdInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { info ->
            appSetId = info?.id
        }
    }
}
