/*
 * Factory contract: builds an s_2 from a Context and WorkerParameters.
 */
package o5;

import android.content.Context;

import androidx.work.WorkerParameters;

import y9.s_2;

public interface b_2 {
    s_2 a(Context context, WorkerParameters workerParameters);
}
