// ReadingPanelFragment's panels, moved aside unchanged so that the rest of the panel reader comes
// in (as ReadingPageFragment's pages: ReadingPageFragmentWaiting.kt). The panel adapter
// (app.coroutines4.ReaderAdapter, over DuckReaderView, which waits), its binder PanelItemsBinder,
// the panels' nl.garnolin.donaldduck.presentation.reader.Metadata, showQuiz and the view model's
// sync, onScrolling, onClickPanel, onInteractionPanel, onRecommendationClicked, onQuizAnswered,
// panelsLiveData, quizLiveData and quizAnswerLiveData are held nowhere. Each piece goes back when
// what it names is in.

// ReadingPanelFragment, imports:
import nl.garnolin.donaldduck.presentation.reader.Metadata

// ReadingPanelFragment, imports (2):
import app.coroutines4.PanelItemsBinder
import app.coroutines4.ReaderAdapter

// ReadingPanelFragment, fields:
    private var pagerAdapter: ReaderAdapter? = null

// ReadingPanelFragment, onDestroyView and onStart:
    /**
     * The adapter holds view model handlers, so drop it with the view. Later callers use ?. and do
     * nothing until onViewCreated builds a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.sync()
    }


// ReadingPanelFragment, onViewCreated, in with(panelBinding.viewPager), first lines:
                pagerAdapter = ReaderAdapter(
                    clickableItemsBinder = PanelItemsBinder(
                        panelClickListener = { viewModel.onClickPanel(it) },
                        closePanelListener = viewModel::onClosePanel,
                    ),
                    interactionPanelClickHandler = viewModel::onInteractionPanel,
                    recommendationClickHandler = viewModel::onRecommendationClicked,
                    onQuizAnsweredClickHandler = viewModel::onQuizAnswered,
                )
                adapter = pagerAdapter

// ReadingPanelFragment, onViewCreated, in with(panelBinding.viewPager), last line:
                setOnPageScroll(viewModel::onScrolling)

// ReadingPanelFragment, onViewCreated, Step 1 (before Step 2):
        // Step 1: Observe pages that have to be loaded and pass it to adapter
        viewModel.panelsLiveData.observe(viewLifecycleOwner, Observer(::onPanels))


// ReadingPanelFragment, onViewCreated, Step 3, first line:
        viewModel.quizLiveData.observe(viewLifecycleOwner, Observer { showQuiz(it) })

// ReadingPanelFragment, onViewCreated, Step 3, after loadingLiveData:
        viewModel.quizAnswerLiveData.observe(viewLifecycleOwner, Observer { pagerAdapter?.setQuizAnswerLoadingActive(it) })

// ReadingPanelFragment, onPanels (before onPanelIndicator):
    private fun onPanels(metadata: Metadata) {
        pagerAdapter?.submitItems(metadata)
    }

