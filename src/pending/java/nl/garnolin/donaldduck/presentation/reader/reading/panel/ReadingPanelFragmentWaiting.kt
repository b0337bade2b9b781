// ReadingPanelFragment's pieces, moved aside unchanged so that the rest of the panel reader comes
// in (its panels are in: the page adapter app.coroutines4.ReaderAdapter's panel kind). The
// adapter's recommendation and quiz handlers (its quiz and recommendation kinds wait in
// app/coroutines4/ReaderAdapterWaiting.kt), the pager's scroll listener, showQuiz and the view
// model's onScrolling, onRecommendationClicked, onQuizAnswered, quizLiveData and quizAnswerLiveData
// are held nowhere. Each piece goes back when what it names is in.

// ReadingPanelFragment, onViewCreated, the ReaderAdapter call's last two arguments:
                    recommendationClickHandler = viewModel::onRecommendationClicked,
                    onQuizAnsweredClickHandler = viewModel::onQuizAnswered,

// ReadingPanelFragment, onViewCreated, in with(panelBinding.viewPager), last line:
                setOnPageScroll(viewModel::onScrolling)

// ReadingPanelFragment, onViewCreated, Step 3, first line:
        viewModel.quizLiveData.observe(viewLifecycleOwner, Observer { showQuiz(it) })

// ReadingPanelFragment, onViewCreated, Step 3, after loadingLiveData:
        viewModel.quizAnswerLiveData.observe(viewLifecycleOwner, Observer { pagerAdapter?.setQuizAnswerLoadingActive(it) })

