/*
 * A prompt holding only a required survey URL.
 */
package app.prompt

data class ContentSurvey(
    val url: String,
) : Prompt()
