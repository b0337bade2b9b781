// ReaderActivity's speech view model, moved aside unchanged: app.video.VideoViewModel calls a
// no-argument load() that app.codec.PayloadHolder holds in none of its kinds (what it loads is not
// told). It goes back when that is known. (Import: app.video.VideoViewModel)

// ReaderActivity, its fields:
    private val speechViewModel: VideoViewModel by viewModels()

// ReaderActivity.onCreate, its last line:
        speechViewModel.events.observe(this, ::showError)
