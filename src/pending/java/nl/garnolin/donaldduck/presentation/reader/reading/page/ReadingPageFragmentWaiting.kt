// ReadingPageFragment's pieces, moved aside unchanged so that the rest of the screen comes in (its
// pages are in: the page adapter app.coroutines4.ReaderAdapter's page kind). The adapter's
// recommendation and quiz handlers (its quiz and recommendation kinds wait in
// app/coroutines4/ReaderAdapterWaiting.kt), the pager's scroll listener and the view model's
// onScrolling, onRecommendationClicked, onQuizAnswered and quizAnswerLiveData are held nowhere.
// Each piece goes back when what it names is in.

// ReadingPageFragment, onViewCreated, the ReaderAdapter call's last two arguments:
                    recommendationClickHandler = viewModel::onRecommendationClicked,
                    onQuizAnsweredClickHandler = viewModel::onQuizAnswered,

// ReadingPageFragment, onViewCreated, in with(pageBinding.viewPager), after setOnPageSelected:
                setOnPageScroll(viewModel::onScrolling)

// ReadingPageFragment, onViewCreated, Step 3, after loadingLiveData:
        viewModel.quizAnswerLiveData.observe(viewLifecycleOwner, Observer { pagerAdapter?.setQuizAnswerLoadingActive(it) })

