/*
 * Bare Android service whose onBind always returns null, so binding yields no IBinder.
 */
package net.pellatix.pipoidcsdk.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

internal class AccountAuthenticatorServiceNL : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
