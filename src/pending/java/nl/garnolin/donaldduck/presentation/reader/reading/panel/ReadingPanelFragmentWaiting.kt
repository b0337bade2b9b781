// ReadingPanelFragment's pieces, moved aside unchanged so that the rest of the panel reader comes
// in (its panels are in: the page adapter app.coroutines4.ReaderAdapter's panel kind). The
// adapter's quiz handler (its quiz kind waits in app/coroutines4/ReaderAdapterWaiting.kt), the pager's scroll listener, showQuiz and the view
// model's onScrolling, onQuizAnswered, quizLiveData and quizAnswerLiveData
// are held nowhere. Each piece goes back when what it names is in.

// ReadingPanelFragment, onViewCreated, the ReaderAdapter call's last argument (the one before it,
// the recommendation handler, is in, named as the adapter's parameter: recommendationClickListener):
                    onQuizAnsweredClickHandler = viewModel::onQuizAnswered,

// ReadingPanelFragment, onViewCreated, in with(panelBinding.viewPager), last line:
                setOnPageScroll(viewModel::onScrolling)

// ReadingPanelFragment, onViewCreated, Step 3, first line:
        viewModel.quizLiveData.observe(viewLifecycleOwner, Observer { showQuiz(it) })

// ReadingPanelFragment, onViewCreated, Step 3, after loadingLiveData:
        viewModel.quizAnswerLiveData.observe(viewLifecycleOwner, Observer { pagerAdapter?.setQuizAnswerLoadingActive(it) })

