package app.forceupdate

import android.widget.FrameLayout
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer
import quiz.answers.DuckQuizAnswers
import quiz.answers.PollKind
import quiz.answers.UnknownKind
import coil3.SingletonImageLoader
import app.media.ImageRequest
import coil3.request.target
import androidx.compose.ui.Modifier
import app.cookies.CookieBlockContent
import app.database3.ScreenSpacing
import app.dispatch.ScreenLambda
import app.feed.model.CorrectNotSelected
import app.feed.model.CorrectSelected
import app.feed.model.Unanswered2
import app.feed.model.WrongNotSelected
import app.feed.model.WrongSelected
import app.homepage.AnswerQuiz
import app.homepage.HomepageAdapter
import app.homepage.QuizCard
import images.ImageStyles
import kotlin.math.roundToInt
import app.ui.FlowScreenLayout
import app.media.l_2
import nl.garnolin.donaldduck.components.puzzle.suducku.SuduckuPuzzleBoardView
import app.coroutines4.QuizAnswerViewHolder
import app.coroutines4.QuizViewItem
import app.privovan.result.Failure
import app.privovan.result.Result
import app.ui.screens.UiCallback
import presentation.suducku.FragmentHolder

/**
 * One function object serves several call sites: caseIndex picks the behaviour and fixes what
 * captured, extra and p1..p3 must hold. A mismatched pair throws ClassCastException; unlisted
 * indexes do nothing.
 */
class ForceUpdateLambda(
  val captured: Any?,
  val extra: Any?,
  val caseIndex: Int,
) : (Any?, Any?, Any?) -> Unit {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    when (caseIndex) {
      2 -> {
        val holder = captured as FragmentHolder
        SuduckuPuzzleBoardView.selectCell(holder, extra as SuduckuPuzzleBoardView, p1 as Int, p2 as Int, p3 as Int)
      }

      3 -> {
        val view = captured as SuduckuPuzzleBoardView
        val url = extra as String
        val width = p1 as Int
        val x = p2 as Int
        val y = p3 as Int
        val binding = view.binding
        val emptyView = binding.emptyView
        val borderMargin =
          emptyView.context.resources
            .getDimension(nl.garnolin.donaldduck.style.R.dimen.suducku_board_border_margin)
            .roundToInt()
        // The board border is kept on both sides, so width 300 with an 8 px margin gives 284.
        val newWidth = width - borderMargin * 2
        // Layout params are only rewritten when the size changed, so repeat calls with the same
        // width skip a new layout pass.
        if (newWidth != emptyView.width) {
          emptyView.x = x.toFloat()
          emptyView.y = y.toFloat()
          val params = emptyView.layoutParams as FrameLayout.LayoutParams
          params.width = newWidth
          // Height matches width to keep the empty view square.
          params.height = newWidth
          params.setMargins(borderMargin, borderMargin, borderMargin, borderMargin)
          emptyView.layoutParams = params
          emptyView.setBackgroundColor(
            emptyView.context.getColor(nl.garnolin.donaldduck.style.R.color.color_surface_dark)
          )
        }
        // The image is requested on every call, even when the layout was left as it was.
        val image = binding.image
        val loader = SingletonImageLoader.get(image.context)
        val request =
          ImageRequest.Builder(image.context).apply {
            data(url)
            target(image)
            val context = view.context
            l_2.f(this, ImageStyles.of(context))
          }
        loader.enqueue(request.build())
      }

      4 -> {
        val adapter = captured as HomepageAdapter
        val card = extra as QuizCard
        val answer = p1 as String
        val correct = p2 as Boolean
        val options = p3 as DuckQuizAnswers
        // The dispatched card carries the options passed in here along with the chosen answer.
        adapter.imageLoaderFactory.dispatch(
          AnswerQuiz(QuizCard.withAnswers(card, options), answer, correct)
        )
      }

      5 -> {
        val holder = captured as QuizAnswerViewHolder
        val item = extra as QuizViewItem
        val answer = p1 as String
        val stats = p2 as List<DuckQuizAnswer>?
        val correct = p3 as Boolean
        val onAnswered = holder.handleQuizAnswered
        // With no item or no answers shown, index 0 counts as the correct one.
        val correctIndex =
          holder.binding.quizView.getItem()?.answers?.correctIndex ?: 0
        // Null stats give null records, which are still passed on.
        val claimRecords =
          stats?.mapIndexed { index, quiz ->
            val selected = index == correctIndex
            when (quiz.type) {
              is UnknownKind -> Unanswered2(quiz.text, selected)
              is CorrectState -> CorrectSelected(quiz.text, selected)
              is ArticleKind -> CorrectNotSelected(quiz.text, selected)
              is PollKind -> WrongSelected(quiz.text, selected)
              is AudioContent -> WrongNotSelected(quiz.text, selected)
            }
          }
        // First image whose label equals the answer, or null when none matches.
        val selected = item.item.images.find { it.label == answer }
        onAnswered(item, claimRecords, selected, correct)
      }
    }
  }
}

@Composable
fun ResultContent(result: Result, onClick: () -> Unit, padding: PaddingValues) {
  val context = LocalContext.current
  ScreenSpacing.StateScreen(result) { ScreenLambda(padding, context, onClick) }
}

@Composable
fun ResultTopBar(result: Result, text: String, behaviour: Modifier) {
  FlowScreenLayout.LayoutWithSlots(
    { CookieBlockContent(text) },
    {
      UiCallback(behaviour)
    },
    progress = result !is Failure,
  )
}
