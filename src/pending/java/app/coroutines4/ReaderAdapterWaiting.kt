// ReaderAdapter's kinds moved aside unchanged so that its page (1), panel (2) and recommendation (3)
// kinds come in: the quiz kind (4) (its view and binding, QuizAfterComicView and
// QuizAfterComicBinding, are in; app.model2's Quiz is the class named Identifiable there; its holder
// QuizAnswerViewHolder is another version: an ItemQuizBinding, held nowhere, a four-argument
// answer handler and no onAnswerClicked), with its constructor parameter. ReaderPage (app.canvas, held nowhere; PageViewItem has no
// editionId/pageNumber), the panel click listeners of the page and panel kinds' loads (the build's
// DuckReaderView.load has none) and the panel kind's visible-area navigation (its holder's
// onPageNavigation: DuckReaderView's area clicks wait, DuckReaderViewWaiting.kt) wait too. Each
// goes back when what it names is in.

// ReaderAdapter, imports:
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.QuizAfterComicBinding
import app.canvas.ReaderPage
import app.coroutines4.ReaderViewItem.QuizViewItem
import app.feed.model.CorrectNotSelected
import app.feed.model.CorrectSelected
import app.feed.model.Unanswered
import app.feed.model.WrongNotSelected
import app.feed.model.WrongSelected
import app.insets.InsetsPadding
import app.model2.Image
import app.model2.Quiz
import app.reader2.ReaderMode
import app.util3.setWindowInsetsListener
import nl.garnolin.donaldduck.components.cards.QuizAfterComicView
import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer
import quiz.answers.DuckQuizAnswers
import quiz.answers.PollKind
import quiz.answers.UnknownKind

// ReaderAdapter, constructor parameter 4:
    private val quizAnswerListener: (QuizViewItem, String, Int, Int) -> Unit,

// ReaderAdapter.getItemViewType, kind 4:
            is QuizViewItem -> 4

// ReaderAdapter.onCreateViewHolder, kind 4 (before the else, kind 3, which is in):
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

// ReaderAdapter.onBindViewHolder, kind 1, the panels (in the build PageViewItem's panels are the
// page view's panels already, so the kind casts them; app.mappers.toView maps the panel list's
// coroutines4 PanelViewItem):
                val panels = pageViewItem.panels.map { it.toView() }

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

// ReaderAdapter.onBindViewHolder, kind 4:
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

// ReaderAdapter.onViewRecycled, the quiz holder:
        (holder as? QuizAnswerViewHolder)?.binding?.quizView?.apply {
            item = null
            onAnswerClicked = null
        }
