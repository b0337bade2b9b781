// ReaderAdapter's kinds moved aside unchanged so that its page (1) and panel (2) kinds come in:
// the recommendation kind (3) and the quiz kind (4) (components/cards RecommendationView and
// QuizAfterComicView, app.binding, app.model2, quiz.answers: waiting, home's), with their
// constructor parameters. ReaderPage (app.canvas, held nowhere; PageViewItem has no
// editionId/pageNumber), the panel click listeners of the page and panel kinds' loads (the build's
// DuckReaderView.load has none) and the panel kind's visible-area navigation (its holder's
// onPageNavigation: DuckReaderView's area clicks wait, DuckReaderViewWaiting.kt) wait too. Each
// goes back when what it names is in.

// ReaderAdapter, imports:
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.QuizAfterComicBinding
import app.binding.RecommendationBinding
import app.canvas.ReaderPage
import app.coroutines4.ReaderViewItem.QuizViewItem
import app.coroutines4.ReaderViewItem.RecommendationViewItem
import app.feed.model.CorrectNotSelected
import app.feed.model.CorrectSelected
import app.feed.model.Unanswered
import app.feed.model.WrongNotSelected
import app.feed.model.WrongSelected
import app.insets.InsetsPadding
import app.model2.ComicRecommendation
import app.model2.EditionRecommendation
import app.model2.Image
import app.model2.Quiz
import app.reader2.ReaderMode
import app.util3.setWindowInsetsListener
import nl.garnolin.donaldduck.components.cards.QuizAfterComicView
import nl.garnolin.donaldduck.components.cards.RecommendationView
import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer
import quiz.answers.DuckQuizAnswers
import quiz.answers.PollKind
import quiz.answers.UnknownKind

// ReaderAdapter, constructor parameters 3 and 4:
    private val recommendationClickListener: (RecommendationViewItem) -> Unit,
    private val quizAnswerListener: (QuizViewItem, String, Int, Int) -> Unit,

// ReaderAdapter.getItemViewType, kinds 3 and 4:
            is RecommendationViewItem -> 3
            is QuizViewItem -> 4

// ReaderAdapter.onCreateViewHolder, kind 4 (the else, kind 3, below it):
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(PresentationR.layout.item_reader_quiz, parent, false)
                val quizViewId = PresentationR.id.quiz_view
                // A layout without this child fails at once, with the resource name in the
                // message.
                val quizView = ViewBindings.findChildViewById<QuizAfterComicView>(view, quizViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(quizViewId)
                    )
                QuizAnswerViewHolder(
                    binding = QuizAfterComicBinding(view as ConstraintLayout, quizView),
                    quizAnswerListener = quizAnswerListener
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(PresentationR.layout.item_reader_recommendation, parent, false)
                val recommendationViewId = PresentationR.id.recommendation_view
                val recommendationView = ViewBindings.findChildViewById<RecommendationView>(view, recommendationViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(recommendationViewId)
                    )
                RecommendationViewHolder(
                    binding = RecommendationBinding(view as ConstraintLayout, recommendationView),
                    recommendationClickListener = recommendationClickListener
                )
            }

// ReaderAdapter.onBindViewHolder, kind 1, after `val panels = ...`:
                val page = ReaderPage(
                    pageViewItem.id,
                    pageViewItem.editionId,
                    pageViewItem.pageNumber,
                    pageViewItem.isAvailable,
                    pageViewItem.imageFilePath,
                    pageViewItem.isCover,
                    panels,
                )

// ReaderAdapter.onBindViewHolder, kind 1, last argument of readerView.load:
                    panelClickListener = { page },

// ReaderAdapter.onBindViewHolder, kind 2, after onViewClickEvent:
                readerView.onClickPositionEvent = { type, columnId ->
                    viewHolder.tapCallback.onPageNavigation(type, columnId)
                }

// ReaderAdapter.onBindViewHolder, kind 2, last argument of readerView.load:
                    panelClickListener = { view },

// ReaderAdapter.onBindViewHolder, kinds 3 and 4:
            3 -> {
                val viewHolder = holder as RecommendationViewHolder
                val recommendation = getItem(position) as RecommendationViewItem
                viewHolder.binding.recommendationView.apply {
                    // This when is used as a value, so a new recommendation subtype will not
                    // compile without a branch here.
                    item = when (recommendation) {
                        is ComicRecommendationViewItem -> ComicRecommendation(
                            id = recommendation.id,
                            title = recommendation.itemTitle,
                            description = recommendation.itemDescription,
                            type = recommendation.itemType,
                            cover = recommendation.itemCover,
                        )
                        is EditionRecommendationViewItem -> EditionRecommendation(
                            id = recommendation.id,
                            title = recommendation.itemTitle,
                            description = recommendation.itemDescription,
                            type = recommendation.itemType,
                            cover = recommendation.itemCover,
                        )
                    }
                    onClick = { viewHolder.recommendationClickListener(recommendation) }
                }
            }
            4 -> {
                val viewHolder = holder as QuizAnswerViewHolder
                val quiz = getItem(position) as QuizViewItem
                // This is called on every bind, so each reused quiz view gets a new insets
                // listener.
                viewHolder.binding.root.setWindowInsetsListener(InsetsPadding())
                viewHolder.binding.quizView.apply {
                    item = Quiz(
                        id = quiz.id,
                        title = quiz.item.title,
                        question = quiz.item.question,
                        questionImage = quiz.item.images.firstOrNull()?.let { Image(it.uri, it.width, it.height) },
                        answerImage = quiz.item.images.takeIf { it.size > 1 }?.run { last().run { Image(uri, width, height) } },
                        content = DuckQuizAnswers(
                            index = quiz.item.answerOptions.indexOfFirst { it.isClaimed },
                            content = quiz.item.answerOptions.map {
                                DuckQuizAnswer(
                                    label = it.label,
                                    state = when (it) {
                                        is Unanswered -> UnknownKind
                                        is CorrectSelected -> CorrectState
                                        is CorrectNotSelected -> ArticleKind
                                        is WrongSelected -> PollKind
                                        is WrongNotSelected -> AudioContent
                                    },
                                )
                            },
                        ),
                    )
                    onAnswerClicked = { answerIndex -> viewHolder.onAnswerClicked(quiz, answerIndex) }
                }
            }

// ReaderAdapter.onViewRecycled, the quiz and recommendation holders:
        (holder as? QuizAnswerViewHolder)?.binding?.quizView?.apply {
            item = null
            onAnswerClicked = null
        }
        (holder as? RecommendationViewHolder)?.binding?.recommendationView?.apply {
            // Recycled views start out not loading.
            isLoading = false
            item = null
            onClick = null
        }
