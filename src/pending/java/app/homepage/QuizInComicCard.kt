package app.homepage

import quiz.answers.DuckQuizAnswers

/**
 * Generated equals compares only the constructor fields; the constant-null getters add nothing, so
 * the custom hashCode still agrees with equals.
 */
data class QuizInComicCard(
   override val id: String,
   override val tags: List<Tag>,
   override val title: String?,
   override val images: List<HomepageViewImage>?,
   val question: String,
   val answers: DuckQuizAnswers,
) : HomeCard() {
   /**
    * A quiz card never has these texts; every getter below returns null to satisfy HomeCard.
    */
   override val callToAction: String?
      get() = null
   override val detailPageTitle: String?
      get() = null
   override val trackingId: String?
      get() = null
   override val subtitle: String?
      get() = null
   override val description: String?
      get() = null
   override val buttonText: String?
      get() = null

   // The always-null callToAction, detailPageTitle and trackingId are part of the printed and hashed state.
   override fun toString(): String =
      "QuizInComicCard(id=$id, callToAction=$callToAction, detailPageTitle=$detailPageTitle, tags=$tags, " +
         "title=$title, trackingId=$trackingId, images=$images, question=$question, answers=$answers)"

   /**
    * Each null field still adds a 31-multiply step with 0, so reordering these lines changes the
    * hash values.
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
