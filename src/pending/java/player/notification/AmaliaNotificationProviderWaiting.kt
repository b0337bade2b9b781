// AmaliaNotificationProvider: a first-commit line moved aside unchanged.
package player.notification

// The notification id provider passed to DefaultMediaNotificationProvider: needs app.dispatch2.n_2
// kind 10 (a shortened name held nowhere; { DEFAULT_NOTIFICATION_ID }, the library's default id,
// stands there now).
import app.dispatch2.n_2
    n_2(10),
