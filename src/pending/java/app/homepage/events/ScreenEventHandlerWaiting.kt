// ScreenEventHandler: kinds moved aside unchanged (the dispatcher's default answers them as it
// answers an unknown kind). They name classes held nowhere or not in the build: 0 the achievements
// view model (pending) and SearchItem;
// 3 and 12 the homepage state (app.privovan.result.ComicHandler, HomepageViewState (in: its items' functions take a context, not a tablet flag and WindowSizes), the
// fragments' toolbar/side adapters, ListenerHolder, CommitCallback, AdapterStates, WindowSizes);
// (s18: 6 and 15, the puzzle navigation, are in: the first commit's app.puzzle3.PuzzleNavigation,
// OpenPuzzleOverview (its postId) and QuotePlate are the build's GameMetadata, PuzzleOverview (its
// game tag's id, the overview's puzzleId) and Evbevan, Directions' puzzle actions app.navigation.AppDirections');
// 19-21 the debug screen's events and popups (app.ui.screens.*); 22 the memory fragment's
// state (app.memory.state.*); 24-26 the
// puzzle overview (app.puzzle.overview.PuzzleViewModel); 27 and 28 (and onPanelClicked) the reader
// view model's panel and interaction (app.coroutines4.PanelViewItem, readerState, pendingPage...).
// (Imports of the kinds aside: android.text.InputFilter, android.view.View, android.view.WindowManager, androidx.core.content.res.ResourcesCompat, androidx.lifecycle.viewModelScope, androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView, app.achievements.items.SearchItem, app.achievements3.AchievementsViewModel, app.callbacks.CommitCallback, app.privovan.result.ComicHandler, app.privovan.result.Failure, app.privovan.result.Loading, app.privovan.result.Success, app.errors.ErrorModels, app.homepage.HomepageViewModel, app.homepage.HomepageViewState, app.logging.Logger, app.memory.state.MemoryCompleted, app.memory.state.MemoryEmptyState, app.memory.state.MemoryError, app.memory.state.MemoryLoading, app.memory.state.MemoryPlaying, app.puzzle.overview.PuzzleViewModel, app.puzzle5.PuzzleItem2, app.puzzle3.Differences, app.puzzle3.Maze, app.puzzle3.Memory, app.puzzle3.OpenPuzzleOverview, app.puzzle3.PictureSearch, app.puzzle3.PuzzleNavigation, app.puzzle3.QuotePlate, app.puzzle3.Shuffle, app.puzzle3.Strips, app.puzzle3.Sudoku, app.puzzle3.Wordfinder, app.reader3.NoReaderError, app.coroutines4.PanelViewItem, app.coroutines4.ReaderViewItem, app.survey.SurveyLauncher, app.survey.links.SurveyLink, app.ui.adapter.AdapterStates, app.ui.items.AdapterItem, app.ui.items.ColorPaletteAdapter, app.ui.screen.WindowSizes, app.ui.screens.ColorPalettePopup, app.ui.screens.ConfirmationPopup, profile.debug.ui.DebugDialogListener, app.ui.screens.DebugDialogListener2, app.ui.screens.DebugDialogListener4, app.ui.screens.DebugItem, app.ui.screens.DebugNavigationEvent, app.ui.screens.DebugPopupEvent, app.ui.screens.DismissEvent, app.ui.screens.InputPopup, app.ui.screens.OpenHeaderConfiguration, app.ui.screens.OpenSurveyEffect, app.ui.screens.SelectionPopup, app.util.ListenerHolder, coil.load, com.google.android.material.dialog.MaterialAlertDialogBuilder, kotlinx.collections.immutable.ImmutableList, kotlinx.collections.immutable.toImmutableList, kotlinx.coroutines.flow.update, kotlinx.coroutines.launch, nl.garnolin.donaldduck.components.input.DuckTextInput, nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent, nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment, nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryFragment, personalized.DeepLinkParser)
// Each goes back into the `when` of ScreenEventHandler.invoke when what it names is in the build.
// ScreenEventHandler's first-commit import lines that its file in the build lacks, unchanged (those
// of the kinds aside, and the names the build's file imports under the names the build holds):
import advent.calendar.state.AdventCalendarContent
import advent.calendar.state.AdventCalendarError
import advent.calendar.state.AdventCalendarState
import app.achievements.items.SearchItem
import app.callbacks.CommitCallback
import app.privovan.result.ComicHandler
import app.errors.ErrorModels
import app.homepage.HomepageViewState
import app.logging.Logger
import app.memory.state.MemoryCompleted
import app.memory.state.MemoryError
import app.memory.state.MemoryLoading
import app.memory.state.MemoryPlaying
import app.puzzle.overview.PuzzleViewModel
import app.puzzle3.OpenPuzzleOverview
import app.puzzle3.PuzzleNavigation
import app.puzzle3.QuotePlate
import app.reader.content.ReaderContentType
import app.reader3.NoReaderError
import app.survey.SurveyLauncher
import app.survey.links.SurveyLink
import app.ui.adapter.AdapterStates
import app.ui.items.AdapterItem
import app.ui.items.ColorPaletteAdapter
import app.ui.screen.WindowSizes
import app.ui.screens.ColorPalettePopup
import app.ui.screens.ConfirmationPopup
import profile.debug.ui.DebugDialogListener
import app.ui.screens.DebugDialogListener2
import app.ui.screens.DebugDialogListener4
import app.ui.screens.DebugItem
import app.ui.screens.DebugNavigationEvent
import app.ui.screens.DebugPopupEvent
import app.ui.screens.DismissEvent
import app.ui.screens.InputPopup
import app.ui.screens.OpenHeaderConfiguration
import app.ui.screens.OpenSurveyEffect
import app.ui.screens.SelectionPopup
import app.util.ListenerHolder

// ScreenEventHandler.invoke, kind 0:
      0 -> {
        this.receiver as AchievementsViewModel
        val b1 = p1 as SearchItem
        this.receiver.onAchievementClicked(b1)
        return Unit
      }
// ScreenEventHandler.invoke, kind 3:
      3 -> {
        this.receiver as HomepageFragment
        val p = p1 as ComicHandler
        if (p is Success) {
          val binding = this.receiver.binding
          if (binding != null) {
            val toolbar = binding.toolbar
            binding.root.startBackgroundAnimation()
            binding.progress.visibility = View.GONE
            toolbar.visibility = View.VISIBLE
            val v1 = p.value as HomepageViewState
            toolbar.setFullWidth(v1.isHeaderImageFullWidth)
            toolbar.setHasBorder(v1.hasHeaderBorder)
            binding.swipeRefresh.isRefreshing = false
            // sideItems may return null. The ratio becomes the phone ratio, and submitList(null)
            // then clears the side list.
            val all = v1.sideItems.invoke(this.receiver.requireContext().resources.getBoolean(nl.garnolin.donaldduck.style.R.bool.isTablet), WindowSizes.of(this.receiver.requireContext())) as List<Any?>?
            val ratio = if (all != null) R.dimen.discover_split_ratio_tablets else R.dimen.discover_split_ratio_phones
            this.receiver.binding?.guideline?.setGuidelinePercent(ResourcesCompat.getFloat(this.receiver.resources, ratio))
            this.receiver.sideAdapter?.submitList(all?.map { AdapterItem(it) })
            val v2 = v1.mainItems.invoke(this.receiver.requireContext().resources.getBoolean(nl.garnolin.donaldduck.style.R.bool.isTablet), WindowSizes.of(this.receiver.requireContext())) as List<Any?>
            // The ListenerHolder callback runs once the main adapter has committed v2.
            this.receiver.mainAdapter?.submitList(v2.map { AdapterItem(it) }, ListenerHolder(this.receiver, v2, binding, p))
          }
        } else if (p is Loading) {
          // While loading, items is reset to null, and both adapters show the placeholder for
          // errorType.
          this.receiver.items = null
          this.receiver.binding?.toolbar?.visibility = View.VISIBLE
          this.receiver.binding?.root?.stopBackgroundAnimation()
          this.receiver.mainAdapter?.let { AdapterStates.show(it, p.errorType) }
          this.receiver.sideAdapter?.let { AdapterStates.show(it, p.errorType) }
        } else {
          this.receiver.binding?.root?.stopBackgroundAnimation()
          this.receiver.binding?.toolbar?.visibility = View.GONE
          this.receiver.binding?.swipeRefresh?.isRefreshing = false
          // Anything that is neither Success nor Loading must be a Failure, or this cast throws.
          this.receiver.showError((p as Failure).errorType)
        }
        return Unit
      }
// ScreenEventHandler.invoke, kind 12:
      12 -> {
        this.receiver as SubHomepageFragment
        val p2 = p1 as ComicHandler
        if (p2 is Success) {
          val binding1 = this.receiver.binding
          if (binding1 != null) {
            val toolbar1 = binding1.toolbar
            // Unlike the homepage branch, the background animation is stopped here rather than
            // started on success.
            binding1.root.stopBackgroundAnimation()
            binding1.progress.visibility = View.GONE
            val title = this.receiver.args.title
            // The sub-homepage toolbar shows only when a non-blank title was passed in the
            // fragment arguments.
            toolbar1.visibility = if (!title.isNullOrBlank()) View.VISIBLE else View.GONE
            val v3 = p2.value as HomepageViewState
            toolbar1.setFullWidth(v3.isHeaderImageFullWidth)
            toolbar1.setHasBorder(v3.hasHeaderBorder)
            binding1.swipeRefresh.isRefreshing = false
            val all1 = v3.mainItems.invoke(this.receiver.requireContext().resources.getBoolean(nl.garnolin.donaldduck.style.R.bool.isTablet), WindowSizes.of(this.receiver.requireContext())) as List<Any?>
            // The CommitCallback receives the same list that was submitted, after the adapter
            // commits it.
            this.receiver.adapter?.submitList(all1.map { AdapterItem(it) }, CommitCallback(this.receiver, all1))
          }
        } else if (p2 is Loading) {
          this.receiver.items = null
          // Loading uses the same title rule as success for the toolbar, instead of always showing
          // it.
          this.receiver.binding?.toolbar?.visibility = if (!this.receiver.args.title.isNullOrBlank()) View.VISIBLE else View.GONE
          this.receiver.binding?.root?.stopBackgroundAnimation()
          this.receiver.adapter?.let { AdapterStates.show(it, p2.errorType) }
        } else {
          this.receiver.binding?.root?.stopBackgroundAnimation()
          this.receiver.binding?.toolbar?.visibility = View.GONE
          this.receiver.binding?.swipeRefresh?.isRefreshing = false
          this.receiver.showError((p2 as Failure).errorType)
        }
        return Unit
      }
// ScreenEventHandler.invoke, kind 19:
      19 -> {
        this.receiver as DebugFragment
        val event = p1 as DebugNavigationEvent
        when (event) {
          DismissEvent -> DeepLinkParser.navigateUp(this.receiver)
          is OpenSurveyEffect -> {
            // The callback handed to SurveyLauncher closes this screen with navigateUp.
            SurveyLauncher.open(this.receiver.requireContext(), SurveyLink(event.url)) {
              DeepLinkParser.navigateUp(receiver)
            }
          }
          is OpenHeaderConfiguration -> {
            val destinationId = R.id.to_header_configuration
            val bundle = bundleOf()
            val navOptions = DeepLinkParser.defaultNavOptions
            val navController = this.receiver.findNavController()
            val destination = navController.currentDestination
            if (destination != null && destination.getAction(destinationId) != null) {
              navController.navigate(destinationId, bundle, navOptions, null)
            }
          }
        }
        return Unit
      }
// ScreenEventHandler.invoke, kind 20:
      20 -> {
        this.receiver as DebugFragment
        val popup = p1 as DebugPopupEvent
        when (popup) {
          is ConfirmationPopup -> {
            // Confirm and cancel share one listener class. The trailing 0, 1 and 2 in these calls
            // tell confirm, cancel and selection apart.
            val builder = MaterialAlertDialogBuilder(this.receiver.requireContext(), R.style.DuckAlertDialog_Destructive)
            // Dismissing by back or an outside tap goes to a separate cancel listener, not the
            // negative button's.
            builder.setOnCancelListener(DebugDialogListener(this.receiver))
            builder.setTitle(popup.title.resolve(this.receiver.requireContext()))
            builder.setMessage(popup.message.resolve(this.receiver.requireContext()))
            builder.setPositiveButton(popup.confirmText.resolve(this.receiver.requireContext()), DebugDialogListener2(this.receiver, popup, 0))
            builder.setIcon(popup.icon)
            builder.setNegativeButton(popup.cancelText.resolve(this.receiver.requireContext()), DebugDialogListener2(this.receiver, popup, 1))
            builder.show()
          }
          is ColorPalettePopup -> {
            // A title that resolves to null is shown as an empty title.
            val title = popup.title.resolve(this.receiver.requireContext()) ?: ""
            val buttonText = popup.buttonText.resolve(this.receiver.requireContext())
            val colors = popup.colors
            val icon = R.drawable.ic_palette
            val view = RecyclerView(this.receiver.requireContext(), null)
            // No bottom padding is added, so the list runs to the dialog's button area.
            view.setPadding(this.receiver.dialogPadding(), this.receiver.dialogPadding(), this.receiver.dialogPadding(), 0)
            view.layoutManager = LinearLayoutManager(this.receiver.requireContext())
            val adapter = ColorPaletteAdapter()
            // The adapter is filled and notified before it is attached to the RecyclerView.
            adapter.items = colors
            adapter.notifyDataSetChanged()
            view.adapter = adapter
            val builder = MaterialAlertDialogBuilder(this.receiver.requireContext(), R.style.DuckAlertDialog_Destructive)
            builder.setTitle(title)
            builder.setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }
            builder.setIcon(icon)
            builder.setView(view)
            builder.create().show()
          }
          is SelectionPopup -> {
            // A theme id of 0 makes the builder use the context's default alert dialog theme
            // instead of the destructive style.
            val builder = MaterialAlertDialogBuilder(this.receiver.requireContext(), 0)
            builder.setTitle(popup.title.resolve(this.receiver.requireContext()))
            val options = popup.options.map { it.resolve(this.receiver.requireContext()) }.toTypedArray()
            // popup.selectedIndex marks the preselected option in the single-choice list.
            builder.setSingleChoiceItems(options, popup.selectedIndex, DebugDialogListener2(this.receiver, popup, 2))
            builder.setIcon(popup.icon)
            builder.show()
          }
          is InputPopup -> {
            val title = popup.title.resolve(this.receiver.requireContext()) ?: ""
            val hint = popup.hint.resolve(this.receiver.requireContext()) ?: ""
            val digitsOnly = popup.digitsOnly
            val icon = popup.icon
            val currentValue = popup.value?.resolve(this.receiver.requireContext())
            val hasDefault = popup.hasDefault
            val onSubmit: (String) -> Unit = { value -> receiver.onInputSubmitted(popup, value) }
            val onReset: () -> Unit = { receiver.onInputReset(popup) }
            val context = this.receiver.requireContext()
            val input = DuckTextInput(context)
            // An empty array removes every input filter the component installed on its EditText.
            input.binding.editText.filters = arrayOf<InputFilter>()
            input.setTextHint(hint)
            input.setDigits(digitsOnly)
            if (currentValue != null) {
              // A null current value leaves the field empty, so only the hint shows.
              input.setText(currentValue)
            }
            input.setPadding(this.receiver.dialogPadding(), 0, this.receiver.dialogPadding(), 0)
            val builder = MaterialAlertDialogBuilder(this.receiver.requireContext(), R.style.DuckAlertDialog_Destructive)
            builder.setTitle(title)
            builder.setPositiveButton(this.receiver.getString(R.string.continue_label)) { _, _ -> onSubmit(input.getText()) }
            // With a default there are three buttons: continue, a neutral cancel that just
            // dismisses, and a negative "default" that resets.
            if (hasDefault) {
              builder.setNeutralButton(this.receiver.getString(R.string.cancel_label)) { dialog, _ -> dialog.dismiss() }
            }
            // The negative button always calls onReset. Only its label depends on hasDefault.
            builder.setNegativeButton(this.receiver.getString(if (hasDefault) R.string.default_label else R.string.cancel_label)) { _, _ -> onReset() }
            builder.setIcon(icon)
            builder.setView(input)
            val dialog = builder.create()
            // Focus is requested and the soft input mode is set before show, so the keyboard opens
            // together with the dialog.
            input.requestFocus()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            dialog.show()
          }
        }
        return Unit
      }
// ScreenEventHandler.invoke, kind 21:
      21 -> {
        this.receiver as DebugDialogListener4
        val item2 = p1 as DebugItem
        // handleInteraction runs on the receiver's own dispatcher and is not awaited.
        this.receiver.viewModelScope.launch(this.receiver.dispatcher) {
          receiver.handleInteraction(item2)
        }
        return Unit
      }
// ScreenEventHandler.invoke, kind 22:
      22 -> {
        this.receiver as MemoryFragment
        val p3 = p1 as MemoryEmptyState
        if (p3 is MemoryLoading) {
          this.receiver.binding?.progress?.show()
        } else {
          this.receiver.binding?.progress?.hide()
        }
        // The error view is visible only for MemoryError. Its retry action calls
        // viewModel.retry().
        val errorType = (p3 as? MemoryError)?.errorType
        this.receiver.binding?.errorView?.visibility = if (errorType != null) View.VISIBLE else View.GONE
        if (errorType != null) {
          this.receiver.binding?.errorView?.show(ErrorModels.from(errorType, this.receiver.requireContext())) {
            receiver.viewModel.retry()
          }
        }
        val isPlaying = p3 is MemoryPlaying
        val duration = (p3 as? MemoryPlaying)?.duration
        val title = (p3 as? MemoryPlaying)?.title
        this.receiver.binding?.timer?.visibility = if (isPlaying) View.VISIBLE else View.GONE
        this.receiver.binding?.timerLabel?.visibility = if (isPlaying) View.VISIBLE else View.GONE
        this.receiver.binding?.titleText?.visibility = if (isPlaying) View.VISIBLE else View.GONE
        this.receiver.binding?.titleLabel?.visibility = if (isPlaying) View.VISIBLE else View.GONE
        // When not playing, duration is null and the title text is cleared to null.
        this.receiver.binding?.timer?.setDuration(duration)
        this.receiver.binding?.titleText?.text = title?.resolve(this.receiver.requireContext())
        val binding = this.receiver.binding
        if (binding != null) {
          val background = binding.background
          val overlay = binding.overlay
          val victoryView = binding.victoryView
          val board = binding.board
          val isCompleted = p3 is MemoryCompleted
          victoryView.visibility = if (isCompleted) View.VISIBLE else View.GONE
          overlay.visibility = if (isPlaying) View.VISIBLE else View.GONE
          // The overlay's alpha is always set to 0.6, whatever the state.
          overlay.alpha = 0.6f
          background.visibility = if (isPlaying) View.VISIBLE else View.GONE
          board.visibility = if (isPlaying) View.VISIBLE else View.GONE
          if (isPlaying) {
            val playing = p3 as MemoryPlaying
            background.load(playing.backgroundUrl)
            val cards = playing.cards
            val viewModel = this.receiver.viewModel
            // Card reveals, image errors and board completion are routed back to the fragment and
            // its view model.
            board.bind(cards, { receiver.onCardRevealed(binding) }, viewModel::onImageError, { receiver.onBoardFinished() })
          } else if (isCompleted) {
            // The board is cleared before the victory view shows the title, the message and the
            // score.
            board.reset()
            val completed = p3 as MemoryCompleted
            victoryView.show(completed.title.resolve(this.receiver.requireContext()), completed.message.resolve(this.receiver.requireContext()), completed.score)
          }
        }
        return Unit
      }
// ScreenEventHandler.invoke, kind 24:
      24 -> {
        this.receiver as PuzzleViewModel
        val item3 = p1 as PuzzleItem2
        // Publishes the clicked puzzle as an (id, url) pair.
        this.receiver.openPuzzleEvent.value = item3.id to item3.url
        return Unit
      }
// ScreenEventHandler.invoke, kind 25:
      25 -> {
        this.receiver as PuzzleViewModel
        val strips = p1 as List<Any?>
        val state = this.receiver.state
        // A new page is appended only when the items are already a Success. Loading or failure
        // states are replaced by this page alone.
        if (state.value.items is Success) {
          val current = state.value.items
          // A Success whose value is null is treated as an empty list before appending.
          val merged = ((current as? Success)?.value as ImmutableList<Any?>?)?.toMutableList() ?: ArrayList<Any?>()
          merged.addAll(strips)
          state.update { it.copy(items = Success(merged.toImmutableList())) }
        } else {
          state.update { it.copy(items = Success(strips.toImmutableList())) }
        }
        this.receiver.viewModelScope.launch(this.receiver.ioContext) {
          // onPageAppended runs on ioContext after the state update, without being awaited.
          receiver.onPageAppended(0L)
        }
        // offset grows by a fixed 30 per received page, whatever strips.size is. For example,
        // starting at 0, three pages give 90, even if the last page held fewer than 30 items.
        this.receiver.offset += 30
        return Unit
      }
// ScreenEventHandler.invoke, kind 26:
      26 -> {
        this.receiver as PuzzleViewModel
        val errorType = p1 as ErrorType
        this.receiver.handleError(errorType)
        return Unit
      }
// ScreenEventHandler.invoke, kind 27:
      // Panel clicks are handled in onPanelClicked.
      27 -> return onPanelClicked(p1)
// ScreenEventHandler.invoke, kind 28:
      28 -> {
        this.receiver as ReaderViewModel
        val readerViewItem = p1 as ReaderViewItem
        this.receiver.onInteraction(readerViewItem)
        return Unit
      }

// ScreenEventHandler.onPanelClicked (kind 27):
  /**
   * Jumps the reader to the clicked panel's page. It clears the reader error, applies the panel's
   * page size, drops any pending page or scroll position, and empties the recommendations.
   */
  private fun onPanelClicked(p1: Any?): Any? {
    this.receiver as ReaderViewModel
    val panel = p1 as PanelViewItem
    Logger.debug("Panel (${panel.id}) clicked!")
    this.receiver.readerState.error = NoReaderError
    this.receiver.setCurrentPage(panel.page)
    this.receiver.readerState.pageSize = panel.pageSize
    // Clearing both pending values keeps an earlier pending jump from overriding the clicked
    // panel's page.
    this.receiver.pendingPage = null
    this.receiver.pendingScrollPosition = null
    this.receiver.recommendationLiveData.value = null
    return Unit
  }

// ScreenEventHandler kind 23 (the advent calendar's state on AdventCalendarFragment): the first
// commit's block, unchanged. The build's kind 23 stands for it with the names in the build: its
// state advent.calendar.state.CalendarState (Loading, Loaded(item), Error) for AdventCalendarState,
// AdventCalendarContent(calendar) and AdventCalendarError, held nowhere; DuckReaderView.load for
// bind (ReaderContentType held nowhere), ErrorView.updateView for ErrorModels.from / errorView.show.
// (Imports: advent.calendar.state.AdventCalendarContent, advent.calendar.state.AdventCalendarError,
// advent.calendar.state.AdventCalendarState, app.errors.ErrorModels, app.reader.content.ReaderContentType)
      23 -> {
        this.receiver as AdventCalendarFragment
        val state = p1 as AdventCalendarState
        val binding = this.receiver.binding
        if (binding != null) {
          val progress = binding.progress
          val errorView = binding.errorView
          val readerView = binding.readerView
          if (state is AdventCalendarContent) {
            errorView.visibility = View.GONE
            progress.hide()
            readerView.visibility = View.VISIBLE
            // The reader view is reset and its click listener re-set on every content state, so an
            // earlier binding does not carry over.
            readerView.reset()
            readerView.setOnViewClickEvent { receiver.onReaderViewClicked(it) }
            val calendar = state.calendar
            readerView.contentView.id = nl.garnolin.donaldduck.style.R.id.reader_advent_calendar_view
            readerView.bind(
              true,
              true,
              calendar.title,
              items = calendar.panels,
              contentType = ReaderContentType.ADVENT_CALENDAR,
              onContentRequested = { calendar }
            )
          } else if (state is AdventCalendarError) {
            // The reader view is hidden, and errorView.show displays the error with
            // viewModel::retry as its retry action.
            readerView.visibility = View.GONE
            progress.hide()
            val model = ErrorModels.from(state.errorType, this.receiver.requireContext())
            val viewModel = this.receiver.viewModel
            errorView.show(model, viewModel::retry)
          } else {
            // Every state other than content or error is treated as loading.
            readerView.visibility = View.GONE
            errorView.visibility = View.GONE
            progress.show()
          }
        }
        return Unit
