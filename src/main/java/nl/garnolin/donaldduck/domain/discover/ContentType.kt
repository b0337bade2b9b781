/*
 * Pairs each discover content kind with a fixed string value.
 */
package nl.garnolin.donaldduck.domain.discover

import androidx.annotation.Keep

@Keep
enum class ContentType(val value: String) {

    QUIZ("Quiz"),
    POLL("Poll"),
    QA("Qa"),
    POST("Post"),
}
