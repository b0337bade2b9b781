// ReaderAdapter's kinds moved aside unchanged so that its page kind (1) comes in: the panel kind
// (2: the coroutines4 PanelViewItem extends ViewItemBase and is read through app.mappers.toView,
// both held nowhere; the holder ReaderAlternateViewHolder takes what the adapter does not pass),
// the recommendation kind (3) and the quiz kind (4) (components/cards RecommendationView and
// QuizAfterComicView, app.binding, app.model2, quiz.answers: waiting, home's), with their
// constructor parameters. ReaderPage (app.canvas, held nowhere; PageViewItem has no
// editionId/pageNumber) and the panel click listener of the page kind's load (the build's
// DuckReaderView.load has none) wait too. Each goes back when what it names is in.

// ReaderAdapter, imports:
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.QuizAfterComicBinding
import app.binding.RecommendationBinding
import app.canvas.ReaderPage
import app.coroutines4.ReaderViewItem.ClickableViewItem.PanelViewItem
import app.coroutines4.ReaderViewItem.QuizViewItem
import app.coroutines4.ReaderViewItem.RecommendationViewItem
import app.feed.model.CorrectNotSelected
import app.feed.model.CorrectSelected
import app.feed.model.Unanswered
import app.feed.model.WrongNotSelected
import app.feed.model.WrongSelected
import app.insets.InsetsPadding
import app.mappers.toView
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

// ReaderAdapter.getItemViewType, kinds 2-4:
            is PanelViewItem -> 2
            is RecommendationViewItem -> 3
            is QuizViewItem -> 4

// ReaderAdapter.onCreateViewHolder, kinds 2 and 4 (the else, kind 3, below them):
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(PresentationR.layout.item_reader_panel, parent, false)
                    ?: throw NullPointerException("rootView")
                ReaderAlternateViewHolder(
                    readerView = view as DuckReaderView,
                    interactionCallback = ReaderCallback(this, 1),
                    visibilityCallback = (listener as? PanelItemsBinder),
                    onClickListener = pageClickListener
                )
            }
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

// ReaderAdapter.onBindViewHolder, kinds 2-4:
            2 -> {
                val viewHolder = holder as ReaderAlternateViewHolder
                val panelViewItem = getItem(position) as PanelViewItem
                val readerView = viewHolder.readerView
                // Same rule as the page branch: every ClickArea name must exist in
                // ReaderVisibleArea, or binding a panel throws.
                readerView.setReaderVisibleAreas(ReaderVisibleArea.valueOf(viewHolder.interactionCallback.adapter.readerMode.name))
                readerView.onViewClickEvent = { viewHolder.tapCallback.onReaderTap() }
                readerView.onClickPositionEvent = { type, columnId ->
                    viewHolder.tapCallback.onPageNavigation(type, columnId)
                }
                val view = panelViewItem.toView()
                readerView.contentView.id = R.id.reader_panel_view
                readerView.load(
                    pageAvailable = view.isAvailable,
                    verticalScrollEnabled = false,
                    imageUrl = view.imageFilePath,
                    highlights = view.decisionPoints,
                    mode = ReaderMode.PANEL,
                    panelClickListener = { view },
                )
            }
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

// ReaderAdapter.onViewRecycled, the panel, quiz and recommendation holders:
        (holder as? ReaderAlternateViewHolder)?.readerView?.reset()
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
