/*
 * Puts a quiz question and its answers behind the HomeCard accessors so it can sit among other
 * home cards. Each accessor returns its own property or null, and subtitle, description and button
 * text are always null.
 */
package app.homepage

import quiz.answers.DuckQuizAnswers

data class QuizInComicCard(
   val id: String,
   val tags: List<Any?>,
   val title: String?,
   val images: List<HomepageViewImage>?,
   val question: String,
   val answers: DuckQuizAnswers,
) : HomeCard() {
   /**
    * These are getters, not stored values, so they stay out of the constructor and the generated
    * equals, copy and component functions.
    */
   val callToAction: String?
      get() = null
   val detailPageTitle: String?
      get() = null
   val trackingId: String?
      get() = null

   override fun id(): String = id
   override fun title(): String? = title
   override fun subtitle(): String? = null
   override fun description(): String? = null
   override fun callToAction(): String? = callToAction
   override fun buttonText(): String? = null
   override fun detailPageTitle(): String? = detailPageTitle
   override fun trackingId(): String? = trackingId
   override fun tags(): List<Any?> = tags
   override fun images(): List<Any?>? = images

   // The always-null callToAction, detailPageTitle and trackingId are part of the printed and hashed state.
   override fun toString(): String =
      "QuizInComicCard(id=$id, callToAction=$callToAction, detailPageTitle=$detailPageTitle, tags=$tags, " +
         "title=$title, trackingId=$trackingId, images=$images, question=$question, answers=$answers)"

   /**
    * Folds the fields with the usual 31 multiplier, and a null field adds 0. For example, with an
    * id hash of h, the callToAction step leaves 31*h. The generated equals compares only the six
    * constructor properties, and the extra terms never change, so equal cards still hash alike.
    */
   override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (callToAction?.hashCode() ?: 0)
      result = 31 * result + (detailPageTitle?.hashCode() ?: 0)
      result = 31 * result + tags.hashCode()
      result = 31 * result + (title?.hashCode() ?: 0)
      result = 31 * result + (trackingId?.hashCode() ?: 0)
      result = 31 * result + (images?.hashCode() ?: 0)
      result = 31 * result + question.hashCode()
      result = 31 * result + answers.hashCode()
      return result
   }
}
