package app.coroutines4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.QuizAfterComicBinding
import app.binding.RecommendationBinding
import app.canvas.ReaderPage
import app.canvas.ReaderVisibleArea
import app.click.ClickArea
import app.coroutines4.ReaderViewItem.ClickableViewItem.PanelViewItem
import app.coroutines4.ReaderViewItem.PageViewItem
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
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.style.R
import nl.garnolin.donaldduck.presentation.R as PresentationR
import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer
import quiz.answers.DuckQuizAnswers
import quiz.answers.PollKind
import quiz.answers.UnknownKind

@Suppress("FunctionName")
class ReaderAdapter(
    private val listener: ReaderItemListener,
    private val pageClickListener: (Int) -> Unit,
    private val recommendationClickListener: (RecommendationViewItem) -> Unit,
    private val quizAnswerListener: (QuizViewItem, String, Int, Int) -> Unit,
) : ListAdapter<ReaderViewItem, RecyclerView.ViewHolder>(ItemDiffCallback) {

    /**
     * This is read on every bind. Changing it does not rebind, so views already on screen keep
     * their old visible areas until they are bound again.
     */
    var readerMode: ClickArea = ClickArea.NONE

    override fun getItemViewType(position: Int): Int {
        // These codes must match the branches in onCreateViewHolder and onBindViewHolder. An item
        // of any other type throws IllegalStateException here, before a holder is created.
        return when (val item = getItem(position)) {
            is PageViewItem -> 1
            is PanelViewItem -> 2
            is RecommendationViewItem -> 3
            is QuizViewItem -> 4
            else -> error("Unknown $item at $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(PresentationR.layout.item_reader_page, parent, false)
                    ?: throw NullPointerException("rootView")
                ReaderInteractionViewHolder(
                    readerView = view as DuckReaderView,
                    interactionCallback = ReaderCallback(this, 0),
                    visibilityCallback = (listener as? PageItemsBinder),
                    onClickListener = pageClickListener
                )
            }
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
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The switch goes by view type, so each cast below matches the holder that
        // onCreateViewHolder built for the same code.
        when (getItemViewType(position)) {
            1 -> {
                val viewHolder = holder as ReaderInteractionViewHolder
                val pageViewItem = getItem(position) as PageViewItem
                val readerView = viewHolder.readerView
                // valueOf throws IllegalArgumentException unless the name of readerMode is also a
                // ReaderVisibleArea constant, so the two enums must keep matching names.
                readerView.setReaderVisibleAreas(ReaderVisibleArea.valueOf(viewHolder.interactionCallback.adapter.readerMode.name))
                readerView.onViewClickEvent = { viewHolder.tapCallback.onReaderTap() }
                val panels = pageViewItem.panels.map { it.toView() }
                val page = ReaderPage(
                    pageViewItem.id,
                    pageViewItem.editionId,
                    pageViewItem.pageNumber,
                    pageViewItem.isAvailable,
                    pageViewItem.imageFilePath,
                    pageViewItem.isCover,
                    panels,
                )
                // Page and panel holders give their content view different ids.
                readerView.contentView.id = R.id.reader_pages_view
                readerView.load(
                    pageAvailable = pageViewItem.isAvailable,
                    verticalScrollEnabled = !pageViewItem.isCover,
                    imageUrl = pageViewItem.imageFilePath,
                    panels = panels,
                    mode = ReaderMode.PAGE,
                    panelClickListener = { page },
                )
            }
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
            else -> Unit
        }
    }

    /**
     * Clearing the item and callbacks keeps a reused view from showing old content or reporting
     * clicks for an item it no longer holds.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ReaderInteractionViewHolder)?.readerView?.reset()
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
    }
}
