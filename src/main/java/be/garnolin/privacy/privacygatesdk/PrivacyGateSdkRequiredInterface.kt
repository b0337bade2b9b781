/*
 * Callbacks the host app must supply: a suspending login step and an analytics-event sink.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity

public interface PrivacyGateSdkRequiredInterface {
    public suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult;
    public fun onAnalyticsEvent(eventName: String, eventBody : Map<String, String>);
}
