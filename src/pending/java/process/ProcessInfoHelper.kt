/*
 * Builds one record for each running process that shares the app's uid, using ActivityManager's
 * process list, and picks out the current process. currentProcessInfo searches that list by pid.
 * If nothing matches, it builds a record from the pid and a name read from the platform. Each
 * record is made by setting fields a to e on a d1_2 and then calling its a method.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import ih.d1_2
import ih.e1_2
import ih.i2_2

/** Utility for retrieving process information such as the current process name and PID. */
object ProcessInfoHelper {
    @JvmStatic
    fun listProcessesWithSameUid(context: Context): List<i2_2> {
        val uid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result rather than an
        // error.
        val processes = activityManager?.runningAppProcesses.orEmpty()
        return processes
            .filterNotNull()
            .filter { it.uid == uid }
            .map { info ->
                val builder = d1_2()
                // One entry with no processName aborts the whole listing with
                // NullPointerException.
                val processName = info.processName ?: throw NullPointerException("Null processName")
                builder.a = processName
                builder.b = info.pid
                builder.c = info.importance
                // Compares against applicationInfo.processName, the manifest's default name, so
                // this is true only for the app's default process.
                builder.d = processName == currentProcessName
                // flags pid, importance and default-process as set
                builder.e = (builder.e.toInt() or 1 or 2 or 4).toByte()
                builder.a()
            }
    }

    /** Returns the process details for the current process. */
    fun currentProcessInfo(context: Context): i2_2 {
        val pid = android.os.Process.myPid()
        // Falls back to a newly built record when no listed process has this pid, for example when
        // the process list is empty.
        return listProcessesWithSameUid(context).find { (it as e1_2).b == pid }
            ?: run {
                val builder = d1_2()
                builder.a = getCurrentProcessName()
                builder.b = pid
                // The fallback record always reports importance 0 and is never marked as the
                // default process.
                builder.c = 0
                builder.d = false
                builder.e = (builder.e.toInt() or 1 or 2 or 4).toByte()
                builder.a()
            }
    }

    private fun getCurrentProcessName(): String {
        // Only SDK levels above TIRAMISU use myProcessName; P up to TIRAMISU use
        // Application.getProcessName, and older levels get an empty name.
        return when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> android.os.Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }
}
