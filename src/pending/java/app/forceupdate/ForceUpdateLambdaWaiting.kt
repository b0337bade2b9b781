// ForceUpdateLambda (app/forceupdate/ForceUpdateLambda.kt): its kinds but 4 (the homepage quiz
// card's answer, the adapter's QuizAnswerHandler) and the file's two composables, moved aside
// unchanged: they name classes held nowhere or waiting (`app.media.ImageRequest`, `app.media.l_2`,
// `images.ImageStyles`, `app.coroutines4.QuizAnswerViewHolder`/`QuizViewItem`,
// `app.cookies.CookieBlockContent`, `app.database3.ScreenSpacing`, `app.ui.FlowScreenLayout`); kinds
// 2 and 3 are the compiled form of SuduckuPuzzleBoardView's own value and layout lambdas (in, as
// source), which no file makes. Until each comes back, its kind does nothing, as an unlisted one
// does. The file's other imports (unchanged):
import android.widget.FrameLayout
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer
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

// ForceUpdateLambda.invoke, kinds 2 and 3:
      2 -> {
        // Kind 2 only forwards its values to selectCell; a failed cast throws ClassCastException
        // before the call.
        val holder = captured as FragmentHolder
        SuduckuPuzzleBoardView.selectCell(holder, extra as SuduckuPuzzleBoardView, p1 as Int, p2 as Int, p3 as Int)
      }

      /**
       * Kind 3 fits the board's empty view to a given width at (x, y), then loads url into
       * binding.image.
       */
      3 -> {
        val view = captured as SuduckuPuzzleBoardView
        val url = extra as String
        val width = p1 as Int
        val x = p2 as Int
        val y = p3 as Int
        val binding = view.binding
        val emptyView = binding.emptyView
        // Rounded to whole pixels for the integer layout params and margins.
        val borderMargin =
          emptyView.context.resources
            .getDimension(nl.garnolin.donaldduck.style.R.dimen.suducku_board_border_margin)
            .roundToInt()
        // The margin is taken off both sides; for example, width 1000 with a 24 px margin gives a
        // 952 px square.
        val newWidth = width - borderMargin * 2
        // Layout is only redone when the size changed, so a repeat call with the same width leaves
        // the view as it is; the image load still runs every time.
        if (newWidth != emptyView.width) {
          emptyView.x = x.toFloat()
          emptyView.y = y.toFloat()
          val params = emptyView.layoutParams as FrameLayout.LayoutParams
          params.width = newWidth
          params.height = newWidth
          params.setMargins(borderMargin, borderMargin, borderMargin, borderMargin)
          emptyView.layoutParams = params
          emptyView.setBackgroundColor(
            emptyView.context.getColor(nl.garnolin.donaldduck.style.R.color.color_surface_dark)
          )
        }
        val image = binding.image
        val loader = SingletonImageLoader.get(image.context)
        val request =
          ImageRequest.Builder(image.context).apply {
            data(url)
            target(image)
            val context = view.context
            l_2.f(this, ImageStyles.of(context))
          }
        // enqueue loads asynchronously, so the image appears after this call returns.
        loader.enqueue(request.build())
      }

// ForceUpdateLambda.invoke, kind 5:
      5 -> {
        // Kind 5 builds a record for each option and passes them, the picked image and the
        // correctness flag to handleQuizAnswered.
        val holder = captured as QuizAnswerViewHolder
        val item = extra as QuizViewItem
        val answer = p1 as String
        val stats = p2 as List<DuckQuizAnswer>?
        val correct = p3 as Boolean
        val onAnswered = holder.handleQuizAnswered
        // If the bound item or its answers are missing, option 0 counts as correct.
        val correctIndex =
          holder.binding.quizView.getItem()?.answers?.correctIndex ?: 0
        // A null stats list stays null rather than becoming empty.
        val claimRecords =
          stats?.mapIndexed { index, quiz ->
            val selected = index == correctIndex
            // Used as a value, this when must be exhaustive, so these five branches cover every
            // answer type.
            when (quiz.type) {
              is UnknownKind -> Unanswered2(quiz.text, selected)
              is CorrectState -> CorrectSelected(quiz.text, selected)
              is ArticleKind -> CorrectNotSelected(quiz.text, selected)
              is PollKind -> WrongSelected(quiz.text, selected)
              is AudioContent -> WrongNotSelected(quiz.text, selected)
            }
          }
        // Picks the first image whose label equals the answer text; if none matches, null is
        // passed.
        val selected = item.item.images.find { it.label == answer }
        onAnswered(item, claimRecords, selected, correct)
      }

// The file's composables:
@Composable
fun ResultContent(result: Result, onClick: () -> Unit, padding: PaddingValues) {
  val context = LocalContext.current
  // LocalContext can only be read during composition, so the context is captured here for
  // ScreenLambda.
  ScreenSpacing.StateScreen(result) { ScreenLambda(padding, context, onClick) }
}

@Composable
fun ResultTopBar(result: Result, text: String, behaviour: Modifier) {
  // Progress is on for every result that is not a Failure.
  FlowScreenLayout.LayoutWithSlots(
    { CookieBlockContent(text) },
    {
      UiCallback(behaviour)
    },
    progress = result !is Failure,
  )
}
