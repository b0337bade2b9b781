// ReadingPageFragment's pages, moved aside unchanged so that the rest of the screen (the reader's
// start destination: loading, position, the click areas' dialogs and puzzles, keys) comes in. The
// page adapter (app.coroutines4.ReaderAdapter, called here with another constructor than the one
// it has, over DuckReaderView, which waits), its binder ClickableItemsBinder, the pages'
// nl.garnolin.donaldduck.presentation.reader.Metadata and the view model's sync, onScrolling,
// onClickPanel, onInteractionPanel, onRecommendationClicked, onQuizAnswered, pagesLiveData and
// quizAnswerLiveData are held nowhere. Each piece goes back when what it names is in.

// ReadingPageFragment, imports:
import nl.garnolin.donaldduck.presentation.reader.Metadata

// ReadingPageFragment, imports (2):
import app.coroutines4.ClickableItemsBinder
import app.coroutines4.ReaderAdapter

// ReadingPageFragment, fields:
    private var pagerAdapter: ReaderAdapter? = null

// ReadingPageFragment, onDestroyView and onStart:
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


// ReadingPageFragment, onViewCreated, in with(pageBinding.viewPager), before setOnPageSelected:
                pagerAdapter = ReaderAdapter(
                    clickableItemsBinder = ClickableItemsBinder(
                        onPanelClickHandler = viewModel::onClickPanel,
                    ),
                    interactionPanelClickHandler = viewModel::onInteractionPanel,
                    recommendationClickHandler = viewModel::onRecommendationClicked,
                    onQuizAnsweredClickHandler = viewModel::onQuizAnswered,
                )
                adapter = pagerAdapter

// ReadingPageFragment, onViewCreated, in with(pageBinding.viewPager), after setOnPageSelected:
                setOnPageScroll(viewModel::onScrolling)

// ReadingPageFragment, onViewCreated, Step 1 (before Step 2):
        // Step 1: Observe pages that have to be loaded and pass it to adapter
        viewModel.pagesLiveData.observe(viewLifecycleOwner, Observer(::onPages))


// ReadingPageFragment, onViewCreated, Step 3, after loadingLiveData:
        viewModel.quizAnswerLiveData.observe(viewLifecycleOwner, Observer { pagerAdapter?.setQuizAnswerLoadingActive(it) })

// ReadingPageFragment, onPages (before onPageIndicator):
    private fun onPages(metadata: Metadata) {
        pagerAdapter?.submitItems(metadata)
    }

