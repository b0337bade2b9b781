/*
 * Enumerates four discover content kinds, each paired with a fixed string value.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
enum class ContentTypeResponse(val value: String) {
    @Keep
    QUIZ("Quiz"),
    @Keep
    POLL("Poll"),
    @Keep
    QA("Qa"),
    @Keep
    POST("Post"),
}
