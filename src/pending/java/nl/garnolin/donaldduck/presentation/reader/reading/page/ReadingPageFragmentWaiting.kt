// ReadingPageFragment's pieces, moved aside unchanged so that the rest of the screen comes in (its
// pages are in: the page adapter app.coroutines4.ReaderAdapter's page kind). The adapter's
// quiz handler (its quiz kind waits in app/coroutines4/ReaderAdapterWaiting.kt), the pager's scroll listener and the view model's
// onScrolling, onQuizAnswered and quizAnswerLiveData are held nowhere.
// Each piece goes back when what it names is in.

// ReadingPageFragment, onViewCreated, the ReaderAdapter call's last argument (the one before it,
// the recommendation handler, is in, named as the adapter's parameter: recommendationClickListener):
                    onQuizAnsweredClickHandler = viewModel::onQuizAnswered,

// ReadingPageFragment, onViewCreated, in with(pageBinding.viewPager), after setOnPageSelected:
                setOnPageScroll(viewModel::onScrolling)

// ReadingPageFragment, onViewCreated, Step 3, after loadingLiveData:
        viewModel.quizAnswerLiveData.observe(viewLifecycleOwner, Observer { pagerAdapter?.setQuizAnswerLoadingActive(it) })

