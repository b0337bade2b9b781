package app.dispatch

// ScreenActionHandler (app/dispatch/ScreenActionHandler.kt): its lines that wait, moved aside unchanged.
// Each kind is a bound reference to a member of a screen of another version than the build's (see
// src/pending/README.md, app/dispatch); what each names and lacks is in its header.

import actions.ReceiverAction
import alert.AlertParams
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import appnavigation.ReaderDirections
import buttons.OpenButtonStyle
import collections.CollectionUtils
import collections.EmptyContext
import app.collection2.CollectionViewModel
import app.analytics.Bookmark
import collectiontab.CollectionItemTask
import app.analytics.CollectionTabFragment
import app.analytics.CollectionTabViewModel
import app.analytics.CollectionViewItem
import app.analytics.ComicBookmark
import collectiontab.DismissClickListener
import app.analytics.EditionBookmark
import collectiontab.RemoveItemClickListener
import app.analytics.TabView
import collectiontypes.CollectionFilter
import collectiontypes.CollectionItemType
import coroutines.Launcher
import dialogs.DuckAlertDialogBuilder
import app.norsalor.NorsaLorViewModel
import editionlist.EditionsViewModel
import app.edition.EditionItem
import app.edition.EditionYear
import editionyears.EditionYearsViewModel
import featuredialog.RemoveDownloadedItemContent
import functions.UnaryFunction
import handlers.BoundAction
import handlers.BoundSuspendAction
import imageloading.DefaultImageLoader
import imageloading.ImageLoaders
import app.media.ImageRequestBuilder
import intents.IntentFactory
import jobs.ToggleUpdateAction
import lang.UnitValue
import lang.ValuePair
import listitems.ListItemWrapper
import logging.Logger
import personalized.DeepLinkParser
import app.ui.NavControllerProvider
import app.ui.SequenceUtils
import navigator.NavigationExtras
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.collection.CollectionFragment
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import nl.garnolin.donaldduck.presentation.onboarding.status.SubscriptionStatusActivity
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewFragment
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixFragment
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.HandleMainContentLayoutManager
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment
import notificationsettings.NotificationSettingsViewModel
import profile.overview.EditProfile
import profile.ProfileItem
import profile.ProfileItemAdd
import profile.ProfileItemBack
import profile.ProfileItemDebug
import profile.overview.ProfileListItem
import profile.ProfileOverviewViewModel
import profile.overview.ToDetailsAction
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.MissingPermission
import app.privovan.result.Result
import app.privovan.result.Success
import settingsitems.AboutItem
import settingsitems.AboutTarget
import settingsitems.AccountTarget
import settingsitems.AppearanceTarget
import settingsitems.ChannelLinkAction
import settingsitems.HelpTarget
import settingsitems.KeepScreenAwakeToggle
import settingsitems.LinkItem
import app.profile3.NavigationItem
import settingsitems.NotificationToggle
import settingsitems.NotificationsTarget
import settingsitems.SettingsItem
import settingsitems.StoreLinkAction
import settingsitems.ThemeItem
import app.profile3.ToggleItem
import settingsitems.WebLinkAction
import settingsscreen.KeepScreenAwakeUpdate
import settingsscreen.SettingsViewModel
import app.args.TelvenixItemDecoration
import app.args.TelvenixViewModel
import strookjesstate.TelvenixDone
import strookjesstate.TelvenixError
import strookjesstate.TelvenixLoading
import strookjesstate.TelvenixPlaying
import strookjesstate.StripViewState
import presentation.suducku.SuduckuDialogClickListener
import game.state.AskUserInput
import suduckustate.DoneState
import suduckustate.GameError
import suduckustate.GameLoading
import game.state.GameState
import game.state.Playing
import tablisteners.TabsLayoutListener
import duck.tab.DuckTabItem
import app.compose.content.ActionLambda
import app.compose.content.CoroutineTask
import text.ResourceText
import text.TextValue
import app.ui3.DuckToast
import tracking.TrackingExtensions
import uihelpers.ErrorContentFactory
import uihelpers.LoadMoreScrollListener
import app.wordfinder2.WordfinderDialogClickListener
import wordfindergame.WordfinderRetryAction
import wordfindergrid.WordGridAdapter
import app.base.AbstractMarker
import app.base.AskUserInputState
import wordfinderstate.ErrorState
import app.base.FinishedState
import wordfinderstate.LoadingState
import app.base.PlayingState
import androidx.lifecycle.viewModelScope
import coil3.request.target


// handleWordfinderState (kind 27): the word finder fragment of another version (binding(), gridAdapter,
// `wordfinderstate.*`, `dialogs.DuckAlertDialogBuilder`, held nowhere; the build's fragment renders its
// states itself)
    /**
     * Renders one wordfinder state on the fragment. Each view's visibility is recomputed on every
     * call, and a null binding makes the view updates no-ops.
     */
    private fun handleWordfinderState(o: Any?): Any? {
        val state = o as AbstractMarker
        val receiver = this.receiver as WordfinderFragment
        val isAsking = state is AskUserInputState
        // A new non-cancelable dialog is built and shown each time an asking state arrives. The
        // user must choose one of the two WordfinderDialogClickListener buttons, 0 for positive
        // and 1 for negative.
        if (isAsking) {
            val builder = DuckAlertDialogBuilder(receiver.O(), R.style.DuckAlertDialog_Destructive)
            val params = builder.params as AlertParams
            params.isCancelable = false
            params.title = receiver.m(R.string.puzzle_continue_popup_title)
            params.message = receiver.m(R.string.puzzle_continue_popup_subtitle)
            builder.positiveButton(
                receiver.m(R.string.puzzle_continue_popup_positive_button),
                WordfinderDialogClickListener(receiver, 0),
            )
            params.iconResId = R.drawable.ic_retry
            builder.negativeButton(
                receiver.m(R.string.puzzle_continue_popup_negative_button),
                WordfinderDialogClickListener(receiver, 1),
            )
            builder.show()
        }
        if (state is LoadingState) {
            receiver.binding()?.loadingView?.show()
        } else {
            receiver.binding()?.loadingView?.hide()
        }
        // Null for every state other than ErrorState, which hides the error view.
        val error = (state as? ErrorState)?.error
        val binding = receiver.binding()
        val gridAdapter = receiver.gridAdapter
        binding?.errorView?.visibility = if (error != null) View.VISIBLE else View.GONE
        if (error != null) {
            receiver.binding()?.let {
                ErrorView.updateView(
                    it.errorView,
                    ErrorContentFactory.create(error, receiver.O()),
                    WordfinderRetryAction(receiver, 3),
                )
            }
        }
        val isPlaying = state is PlayingState
        // Asking states carry the same grid, words, duration and title as playing states, so the
        // board stays filled behind the continue prompt. selectedIndex exists only on PlayingState
        // and is null while asking.
        val grid = (state as? PlayingState)?.grid ?: (state as? AskUserInputState)?.grid
        val words = (state as? PlayingState)?.words ?: (state as? AskUserInputState)?.words
        val selectedIndex = (state as? PlayingState)?.selectedIndex
        val currentBinding = receiver.binding()
        if (currentBinding != null) {
            val gridView = currentBinding.gridView
            val titleText = currentBinding.titleText
            val wordPager = currentBinding.wordPager
            val timerView = currentBinding.timerView
            // The word pager and its background are hidden when words is null or empty.
            wordPager.visibility = if (words != null && !words.isEmpty()) View.VISIBLE else View.GONE
            val wordListBackground = currentBinding.wordListBackground
            wordListBackground.visibility = if (words != null && !words.isEmpty()) View.VISIBLE else View.GONE
            // The timer, title and header show in both playing and asking states and are hidden
            // otherwise.
            timerView.visibility = if (!isPlaying && !isAsking) View.GONE else View.VISIBLE
            val duration = (state as? PlayingState)?.duration ?: (state as? AskUserInputState)?.duration
            timerView.setDuration(duration)
            // Reads the timer's visibility set two lines up, so it must stay after that
            // assignment.
            currentBinding.timerIcon.visibility = if (timerView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            titleText.visibility = if (!isPlaying && !isAsking) View.GONE else View.VISIBLE
            currentBinding.headerView.visibility = if (!isPlaying && !isAsking) View.GONE else View.VISIBLE
            val title = (state as? PlayingState)?.title?.resolve(receiver.O())
                ?: (state as? AskUserInputState)?.title?.resolve(receiver.O())
            titleText.text = title
            if (words != null) {
                wordPager.setItems(words, ActionLambda(selectedIndex, words, currentBinding, state, 3))
            }
            if (grid != null) {
                val size = grid.size
                val layoutManager = gridView.layoutManager
                val manager = layoutManager as? GridLayoutManager
                // The grid is square: the span count follows the number of rows.
                if (manager == null || manager.F != size) {
                    receiver.i()
                    gridView.layoutManager = HandleMainContentLayoutManager(size, currentBinding)
                    (gridAdapter.value as WordGridAdapter).spanCount = size
                }
                (gridAdapter.value as WordGridAdapter).submitList(CollectionUtils.flatten(grid))
            }
        }
        // Runs after the grid block, so hiding the pager, indicator and footer for a finished
        // state overrides anything set above.
        receiver.binding()?.finishedView?.visibility = if (state is FinishedState) View.VISIBLE else View.GONE
        val finished = state as? FinishedState
        if (finished != null) {
            receiver.binding()?.wordPager?.visibility = View.GONE
            receiver.binding()?.pagerIndicator?.visibility = View.GONE
            receiver.binding()?.footerView?.visibility = View.GONE
            receiver.binding()?.finishedView?.showResult(
                finished.title.resolve(receiver.O()),
                finished.message.resolve(receiver.O()),
                finished.result,
            )
        }
        return UnitValue

// invoke's first line: kind 0's context
        val emptyContext = EmptyContext

// ScreenActionHandler kind 0
            0 -> {
                val booleanValue = o as Boolean
                val receiver = this.receiver as SubscribeViewModel
                val navigator = receiver.navigator
                // Only the "no_account" status takes the subscribe path. Any other status
                // navigates to "login".
                if (receiver.accountStatus == "no_account") {
                    // The web subscription page opens only when o is true and a subscription is
                    // available. Otherwise the subscription status screen starts.
                    if (booleanValue && receiver.subscriptionAvailable) {
                        receiver.tracker.track("subscribe_button_clicked", emptyContext)
                        val context = navigator.context
                        val uri = Uri.parse("https://subscribe.example/")
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when this context
                        // is not an Activity.
                        val intent = Intent("android.intent.action.VIEW", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            val errorEvents = receiver.errorEvents
                            val messageRes = nl.garnolin.donaldduck.style.R.string.error_generic_message
                            errorEvents.send(null, ResourceText(messageRes))
                        }
                    } else {
                        val context = navigator.context
                        // NEW_TASK together with CLEAR_TASK replaces the whole task, so back does
                        // not return to the screen underneath.
                        context.startActivity(
                            IntentFactory.create(
                                context,
                                SubscriptionStatusActivity::class.java,
                                null,
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                                null,
                                20,
                            ),
                            navigator.activityOptions,
                        )
                    }
                } else {
                    navigator.navigate("login")
                }
                unit
            }

// ScreenActionHandler kind 1
            1 -> {
                val content = o as FeatureDialogContent
                val receiver = this.receiver as NorsaLorViewModel
                // Only the remove-downloads popup is acted on, by setting the downloaded
                // collection filter for editions or comics. Other dialog content is only logged.
                if (content is RemoveDownloadedItemContent) {
                    Logger.tree.debug("User clicked on the button on the RemoveDownloadItems popup...")
                    val itemType = if (content.isEdition) CollectionItemType.EDITION else CollectionItemType.COMIC
                    receiver.savedStateHandle.i(CollectionNavArgs(CollectionFilter.DOWNLOADED, itemType))
                } else {
                    Logger.tree.debug("Unsupported dialog type... Ignoring it")
                }
                unit
            }

// ScreenActionHandler kind 2
            2 -> {
                val state = o as StripViewState
                val receiver = this.receiver as TelvenixFragment
                if (state is TelvenixLoading) {
                    receiver.binding()?.loadingView?.show()
                } else {
                    receiver.binding()?.loadingView?.hide()
                }
                val error = (state as? TelvenixError)?.error
                receiver.binding()?.errorView?.visibility = if (error != null) View.VISIBLE else View.GONE
                if (error != null) {
                    receiver.binding()?.let { binding ->
                        val errorView = binding.errorView
                        val content = ErrorContentFactory.create(error, receiver.O())
                        val viewModel = receiver.viewModelDelegate.value as TelvenixViewModel
                        // Retry reloads through TelvenixViewModel.load.
                        ErrorView.updateView(
                            errorView,
                            content,
                            NoArgReference(0, viewModel, TelvenixViewModel::class.java, "load", "load()V", 0, 6),
                        )
                    }
                }
                receiver.binding()?.titleText?.visibility = if (state is TelvenixPlaying) View.VISIBLE else View.GONE
                receiver.binding()?.subtitleText?.visibility = if (state is TelvenixPlaying) View.VISIBLE else View.GONE
                receiver.binding()?.titleText?.text = (state as? TelvenixPlaying)?.title?.resolve(receiver.O())
                receiver.binding()?.subtitleText?.text = (state as? TelvenixPlaying)?.subtitle?.resolve(receiver.O())
                // The list shows for done and playing states. The playing branch below may hide it
                // again.
                receiver.binding()?.recyclerView?.visibility =
                    if (state !is TelvenixDone && state !is TelvenixPlaying) View.GONE else View.VISIBLE
                val adapter = receiver.decorationAdapter
                if (adapter != null) {
                    adapter.isPlaying = state is TelvenixPlaying
                }
                // Hidden by default, so only a playing state can show the image.
                receiver.binding()?.imageView?.visibility = View.GONE
                val done = state as? TelvenixDone
                if (done != null) {
                    receiver.binding()?.let { binding ->
                        val recyclerView = binding.recyclerView
                        // itemDecoration always holds the last decoration added here, and it goes
                        // to f0 before each new one is added. Done states use
                        // TelvenixItemDecoration(false) and playing states use
                        // TelvenixItemDecoration(true).
                        val previous = receiver.itemDecoration
                        if (previous != null) {
                            recyclerView.f0(previous)
                        }
                        val decoration = TelvenixItemDecoration(false)
                        recyclerView.i(decoration)
                        receiver.itemDecoration = decoration
                    }
                    receiver.decorationAdapter?.submitList(done.items)
                }
                val playing = state as? TelvenixPlaying
                if (playing != null) {
                    val imageUrl = playing.imageUrl
                    val hasImage = imageUrl != null
                    // While playing, the image and the list are exclusive: an imageUrl shows only
                    // the image, and without one only the list shows. This overrides the recycler
                    // visibility set earlier.
                    receiver.binding()?.imageView?.visibility = if (hasImage) View.VISIBLE else View.GONE
                    receiver.binding()?.recyclerView?.visibility = if (!hasImage) View.VISIBLE else View.GONE
                    val items = playing.items
                    if (items != null) {
                        receiver.binding()?.let { binding ->
                            val recyclerView = binding.recyclerView
                            val previous = receiver.itemDecoration
                            if (previous != null) {
                                recyclerView.f0(previous)
                            }
                            val decoration = TelvenixItemDecoration(true)
                            recyclerView.i(decoration)
                            receiver.itemDecoration = decoration
                        }
                        receiver.binding()?.recyclerView?.setBackgroundColor(receiver.O().getColor(R.color.duck_green))
                        receiver.decorationAdapter?.submitList(items)
                        receiver.decorationAdapter?.observable?.notifyChanged()
                    }
                    receiver.binding()?.imageView?.let { image ->
                        val imageLoader = ImageLoaders.get(image.context)
                        val builder = ImageRequestBuilder(image.context)
                        builder.data = imageUrl
                        builder.target(image)
                        val request = builder.build()
                        (imageLoader as DefaultImageLoader).enqueue(request)
                    }
                }
                unit
            }

// ScreenActionHandler kind 3
            3 -> {
                // The list is handled in a launched BoundSuspendAction, so invoke returns Unit
                // without waiting for it.
                val list = o as List<*>
                val receiver = this.receiver as TelvenixViewModel
                Launcher.launch(receiver.viewModelScope, receiver.dispatcher, null, BoundSuspendAction(receiver, list, null, 6), 2)
                unit
            }

// ScreenActionHandler kind 4
            4 -> {
                val edition = o as EditionItem
                val receiver = this.receiver as EditionsViewModel
                receiver.events.i(edition.id)
                unit
            }

// ScreenActionHandler kind 5
            5 -> {
                val editionYear = o as EditionYear
                val receiver = this.receiver as EditionYearsViewModel
                receiver.pending.i(editionYear.year)
                unit
            }

// ScreenActionHandler kind 6
            6 -> {
                val item = o as SettingsItem
                val receiver = this.receiver as SettingsViewModel
                val tracker = receiver.tracker
                val aboutNavigation = receiver.aboutNavigation
                if (item is LinkItem) {
                    when (item.action) {
                        is ChannelLinkAction -> receiver.dialogEvents.send(null, unit)
                        is WebLinkAction -> receiver.webLinkEvents.i(unit)
                        is StoreLinkAction -> receiver.storeLinkEvents.i(unit)
                    }
                } else if (item is NavigationItem) {
                    val target = item.target
                    if (target is AccountTarget) {
                        receiver.accountNavigation.i(unit)
                    } else if (target is NotificationsTarget) {
                        receiver.notificationsNavigation.i(unit)
                    } else if (target is AboutTarget) {
                        aboutNavigation.i(unit)
                    } else if (target is AppearanceTarget) {
                        receiver.appearanceNavigation.i(unit)
                    } else {
                        // HelpTarget is the last accepted target, and any other navigation target
                        // throws IllegalStateException.
                        if (target !is HelpTarget) {
                            throw IllegalStateException("Unsupported navigation: $item")
                        }
                        receiver.helpNavigation.i(unit)
                    }
                } else if (item is ToggleItem) {
                    // KeepScreenAwakeToggle is the only supported toggle here.
                    if (item.toggle !is KeepScreenAwakeToggle) {
                        throw IllegalStateException("Unsupported toggle: $item")
                    }
                    val isChecked = item.isChecked
                    // The new value is the inverse of the current checked state. Tapping a checked
                    // toggle turns keep-awake off and is tracked as "keep_screen_not_awake".
                    val keepAwake = !isChecked
                    tracker.track(if (!isChecked) "keep_screen_awake" else "keep_screen_not_awake", emptyContext)
                    Launcher.launch(receiver.viewModelScope, null, null, KeepScreenAwakeUpdate(receiver, keepAwake, null), 3)
                } else if (item is AboutItem) {
                    aboutNavigation.i(unit)
                } else {
                    if (item !is ThemeItem) {
                        throw IllegalStateException("Unsupported item: $item")
                    }
                    val theme = item.theme
                    // An explicit name per theme for tracking. Adding an AppTheme value breaks
                    // this exhaustive when until it is mapped.
                    val themeName = when (theme) {
                        AppTheme.LIGHT -> "LIGHT"
                        AppTheme.DARK -> "DARK"
                        AppTheme.AUTOMATIC -> "AUTOMATIC"
                    }
                    TrackingExtensions.trackWithParam("theme", themeName, tracker, "app_theme_changed")
                    // The previous theme job is cancelled before the new one starts, so after
                    // rapid taps only the latest theme's work continues.
                    receiver.themeJob?.cancel(null)
                    receiver.themeJob = Launcher.launch(
                        receiver.viewModelScope,
                        receiver.dispatcher,
                        null,
                        BoundSuspendAction(receiver, theme, null, 20),
                        2,
                    )
                }
                unit
            }

// ScreenActionHandler kind 7
            7 -> {
                val state = o as GameState
                val receiver = this.receiver as SuduckuFragment
                val isAsking = state is AskUserInput
                if (isAsking) {
                    // Same non-cancelable continue prompt as the wordfinder, built from N()
                    // instead of O().
                    val builder = DuckAlertDialogBuilder(receiver.N(), R.style.DuckAlertDialog_Destructive)
                    val params = builder.params as AlertParams
                    params.isCancelable = false
                    params.title = receiver.m(R.string.puzzle_continue_popup_title)
                    params.message = receiver.m(R.string.puzzle_continue_popup_subtitle)
                    builder.positiveButton(
                        receiver.m(R.string.puzzle_continue_popup_positive_button),
                        SuduckuDialogClickListener(0, receiver),
                    )
                    params.iconResId = R.drawable.ic_retry
                    builder.negativeButton(
                        receiver.m(R.string.puzzle_continue_popup_negative_button),
                        SuduckuDialogClickListener(1, receiver),
                    )
                    builder.show()
                }
                if (state is GameLoading) {
                    receiver.binding()?.loadingView?.show()
                } else {
                    receiver.binding()?.loadingView?.hide()
                }
                val error = (state as? GameError)?.error
                receiver.binding()?.errorView?.visibility = if (error != null) View.VISIBLE else View.GONE
                if (error != null) {
                    receiver.binding()?.let {
                        ErrorView.updateView(it.errorView, ErrorContentFactory.create(error, receiver.O()), ReceiverAction(13, receiver))
                    }
                }
                receiver.binding()?.timerView?.visibility = if (state !is Playing && !isAsking) View.GONE else View.VISIBLE
                receiver.binding()?.timerIcon?.visibility = if (state !is Playing && !isAsking) View.GONE else View.VISIBLE
                val isPlaying = state is Playing
                // The duration comes from either Playing or AskUserInput. In other states the
                // timer keeps its old duration but is hidden.
                if (isPlaying) {
                    receiver.binding()?.timerView?.setDuration((state as Playing).duration)
                } else if (isAsking) {
                    receiver.binding()?.timerView?.setDuration((state as AskUserInput).duration)
                }
                receiver.binding()?.headerView?.visibility = if (!isPlaying && !isAsking) View.GONE else View.VISIBLE
                receiver.binding()?.footerView?.visibility = if (!isPlaying && !isAsking) View.GONE else View.VISIBLE
                receiver.binding()?.boardView?.visibility = if (!isPlaying && !isAsking) View.GONE else View.VISIBLE
                // The board is bound while asking too, so it stays visible behind the continue
                // dialog.
                if (isAsking) {
                    receiver.binding()?.let {
                        val ask = state as AskUserInput
                        it.boardView.bind(ask.cells, ask.selectedCell, receiver.mode, ask.notes, ask.mistakes)
                    }
                } else if (isPlaying) {
                    receiver.binding()?.let {
                        val playing = state as Playing
                        it.boardView.bind(playing.cells, playing.selectedCell, receiver.mode, playing.notes, playing.mistakes)
                    }
                }
                receiver.binding()?.finishedView?.visibility = if (state is DoneState) View.VISIBLE else View.GONE
                val done = state as? DoneState
                if (done != null) {
                    receiver.binding()?.finishedView?.showResult(
                        done.title.resolve(receiver.O()),
                        done.message.resolve(receiver.O()),
                        done.result,
                    )
                }
                unit
            }

// ScreenActionHandler kind 8
            8 -> {
                val offset = (o as Number).toInt()
                val receiver = this.receiver as PrivoVanBenefitsActivity
                val binding = receiver.binding()
                if (binding != null) {
                    val recyclerView = binding.recyclerView
                    val loadMore = ReceiverAction(20, receiver)
                    // N0 is cleared first so that only the LoadMoreScrollListener built for the
                    // latest offset is kept, instead of one per offset. With a null binding the
                    // offset is ignored.
                    val listeners = recyclerView.N0
                    listeners?.clear()
                    recyclerView.j(LoadMoreScrollListener(offset, loadMore))
                }
                unit
            }

// ScreenActionHandler kind 9
            9 -> {
                val isLoadingMore = o as Boolean
                val receiver = this.receiver as PrivoVanBenefitsActivity
                receiver.binding()?.loadingMoreView?.visibility = if (isLoadingMore) View.VISIBLE else View.GONE
                unit
            }

// ScreenActionHandler kind 10
            10 -> {
                val item = o as SettingsItem
                val receiver = this.receiver as NotificationSettingsViewModel
                // Only toggle items carrying a NotificationToggle are accepted. Anything else
                // throws IllegalStateException.
                if (item !is ToggleItem) {
                    throw IllegalStateException("Unsupported item: $item")
                }
                if (item.toggle !is NotificationToggle) {
                    throw IllegalStateException("Unsupported toggle: $item")
                }
                Launcher.launch(receiver.viewModelScope, receiver.dispatcher, null, ToggleUpdateAction(item, receiver, null, 15), 2)
                unit
            }

// ScreenActionHandler kind 11
            11 -> {
                val type = o as ErrorType
                val receiver = this.receiver as NotificationSettingsViewModel
                // Any error other than MissingPermission triggers retry.
                if (type is MissingPermission) {
                    val navigator = receiver.navigator
                    // The per-app notification settings screen with EXTRA_APP_PACKAGE exists from
                    // API 26. On older versions a missing permission leads to nothing.
                    if (Build.VERSION.SDK_INT >= 26) {
                        val context = navigator.context
                        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No notification settings screen on this device; nothing to open.
                        }
                    }
                } else {
                    receiver.retry()
                }
                unit
            }

// ScreenActionHandler kind 13
            13 -> {
                val content = o as FeatureDialogContent
                val receiver = this.receiver as CollectionViewModel
                if (content is RemoveDownloadedItemContent) {
                    Logger.tree.debug("User clicked on the button on the RemoveDownloadItems popup...")
                    val itemType = if (content.isEdition) CollectionItemType.EDITION else CollectionItemType.COMIC
                    receiver.savedStateHandle.i(CollectionNavArgs(CollectionFilter.DOWNLOADED, itemType))
                } else {
                    Logger.tree.warn("Unsupported dialog type... Ignoring it")
                }
                unit
            }

// ScreenActionHandler kind 14
            14 -> {
                val position = (o as Number).toInt()
                val receiver = this.receiver as CollectionFragment
                receiver.binding()?.viewPager?.b(position, false)
                unit
            }

// ScreenActionHandler kind 15
            15 -> {
                val value = o as TextValue
                val receiver = this.receiver as CollectionFragment
                receiver.binding()?.titleText?.text = value.resolve(receiver.O())
                unit
            }

// ScreenActionHandler kind 16
            16 -> {
                val tabs = o as List<*>
                val receiver = this.receiver as CollectionFragment
                val binding = receiver.binding()
                if (binding != null) {
                    val tabLayout = binding.tabLayout
                    // The second argument only sizes the list up front. It never limits how many
                    // tabs are added.
                    val items = ArrayList<DuckTabItem>(CollectionUtils.sizeOrDefault(tabs, 10))
                    for (tab in tabs) {
                        tab as TabView
                        val title = tab.title.resolve(receiver.O())
                        val subtitle = tab.subtitle?.resolve(receiver.O())
                        items.add(DuckTabItem(title, subtitle))
                    }
                    // The container is emptied here, and the built items go to a layout-change
                    // listener instead of being added directly.
                    tabLayout.viewBinding.tabsContainer.removeAllViews()
                    tabLayout.addOnLayoutChangeListener(TabsLayoutListener(items, tabLayout))
                }
                unit
            }

// ScreenActionHandler kind 17
            17 -> {
                val item = o as CollectionViewItem
                val receiver = this.receiver as CollectionTabViewModel
                val dispatcher = receiver.dispatcher
                // Open-style items are emitted as they are. Others start a CollectionItemTask,
                // variant 1 for editions and 0 otherwise.
                if (item.buttonStyle == OpenButtonStyle) {
                    receiver.action.i(item)
                } else if (item.isEdition) {
                    Launcher.launch(receiver.viewModelScope, dispatcher, null, CollectionItemTask(receiver, item, null, 1), 2)
                } else {
                    Launcher.launch(receiver.viewModelScope, dispatcher, null, CollectionItemTask(receiver, item, null, 0), 2)
                }
                unit
            }

// ScreenActionHandler kind 18
            18 -> {
                val item = o as CollectionViewItem
                val receiver = this.receiver as CollectionTabViewModel
                val parentId = item.parentId
                val id = item.id
                // The bookmark kind follows isEdition and keeps both the item id and its parent
                // id.
                val bookmark = if (item.isEdition) EditionBookmark(id, parentId) else ComicBookmark(id, parentId)
                receiver.events.i(bookmark)
                unit
            }

// ScreenActionHandler kind 19
            19 -> {
                val content = o as FeatureDialogContent
                val receiver = this.receiver as CollectionTabFragment
                val toFeaturePopup = R.id.to_feature_popup
                val bundle = androidx.core.os.bundleOf(
                    ValuePair("content", content),
                    ValuePair("key", "COLLECTION_FRAGMENT"),
                )
                val options = DeepLinkParser.defaultOptions
                val navController = NavControllerProvider.find(receiver)
                val destination = navController.backStack.currentDestination()
                // Navigates only when the current destination defines to_feature_popup. Otherwise
                // the click does nothing.
                if (destination != null && destination.findAction(toFeaturePopup) != null) {
                    navController.navigate(toFeaturePopup, bundle, options, null)
                }
                unit
            }

// ScreenActionHandler kind 20
            20 -> {
                val item = o as CollectionViewItem
                val receiver = this.receiver as CollectionTabFragment
                val builder = DuckAlertDialogBuilder(receiver.O(), R.style.DuckAlertDialog_Destructive)
                builder.setTitleRes(R.string.collection_remove_dialog_title)
                builder.setMessageRes(R.string.collection_remove_dialog_message)
                builder.setPositiveButtonRes(
                    R.string.collection_remove_dialog_positive_button_text,
                    RemoveItemClickListener(receiver, item, 0),
                )
                // Removal happens only through the positive button's RemoveItemClickListener. The
                // negative button just dismisses.
                builder.setNegativeButtonRes(R.string.collection_remove_dialog_negative_button_text, DismissClickListener(0))
                (builder.params as AlertParams).iconResId = R.drawable.ic_star_outline
                builder.show()
                unit
            }

// ScreenActionHandler kind 21
            21 -> {
                val bookmark = o as Bookmark
                val receiver = this.receiver as CollectionTabFragment
                // Exhaustive over the two bookmark kinds, so each maps to its own reader mode.
                val mode = when (bookmark) {
                    is ComicBookmark -> ReaderMode.Comic(bookmark.id, bookmark.parentId)
                    is EditionBookmark -> ReaderMode.Edition(bookmark.id, bookmark.parentId)
                }
                DeepLinkParser.navigate(receiver, ReaderDirections.toReader(mode, null, false, false, 62), null)
                unit
            }

// ScreenActionHandler kind 22
            22 -> {
                val message = o as TextValue
                val receiver = this.receiver as CollectionTabFragment
                DuckToast.show(receiver.O(), message.resolve(receiver.O()), null, null, 124)
                unit
            }

// ScreenActionHandler kind 23
            23 -> {
                val message = o as TextValue
                val receiver = this.receiver as CollectionTabFragment
                DuckToast.show(receiver.O(), message.resolve(receiver.O()), null, null, 124)
                unit
            }

// ScreenActionHandler kind 24
            24 -> {
                val result = o as Result<*>
                val receiver = this.receiver as CollectionTabFragment
                when (result) {
                    is Success<*> -> {
                        // With no adapter yet, the result is dropped. Each item is wrapped in a
                        // ListItemWrapper before submitting.
                        val adapter = receiver.adapter
                        if (adapter != null) {
                            val items = result.data as List<*>
                            val wrapped = ArrayList<ListItemWrapper>(CollectionUtils.sizeOrDefault(items, 10))
                            for (item in items) {
                                wrapped.add(ListItemWrapper(item))
                            }
                            adapter.submitList(wrapped)
                        }
                    }

                    is Failure -> {
                        val error = result.error
                        // A failure hides the content view and binds the error view with a retry
                        // that carries the error.
                        receiver.binding()?.contentView?.visibility = View.GONE
                        receiver.binding()?.let { binding ->
                            ErrorView.updateView(
                                binding.errorView,
                                ErrorContentFactory.createForType(error, receiver.O(), receiver.viewModel().state.type),
                                BoundAction(error, receiver, 15),
                            )
                        }
                    }

                    is Loading<*> -> {
                        val adapter = receiver.adapter
                        if (adapter != null) {
                            // A loading result still passes its data, so items already known can
                            // be shown while loading.
                            SequenceUtils.applyLoading(adapter, result.data)
                        }
                    }
                }
                unit
            }

// ScreenActionHandler kind 25
            25 -> {
                val item = o as ProfileItem
                val receiver = this.receiver as ProfileOverviewFragment
                when (item) {
                    ProfileItemAdd -> {
                        // Adding a profile restarts at the main destination with NEW_TASK and
                        // CLEAR_TASK.
                        val toMain = R.id.to_main
                        val bundle = androidx.core.os.bundleOf()
                        NavControllerProvider.find(receiver).navigate(
                            toMain,
                            bundle,
                            DeepLinkParser.defaultOptions,
                            NavigationExtras(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        )
                    }

                    ProfileItemBack -> {
                        // Back opens details with no profile and editing off.
                        DeepLinkParser.navigate(receiver, ToDetailsAction(null, false), DeepLinkParser.defaultOptions)
                    }

                    is EditProfile -> {
                        DeepLinkParser.navigate(receiver, ToDetailsAction(item.profile, item.isEditing), DeepLinkParser.defaultOptions)
                    }

                    ProfileItemDebug -> {
                        val toDebugMenu = R.id.to_debug_menu
                        val bundle = androidx.core.os.bundleOf()
                        val options = DeepLinkParser.defaultOptions
                        val navController = NavControllerProvider.find(receiver)
                        val destination = navController.backStack.currentDestination()
                        // Guarded like the feature popup: the debug menu opens only when the
                        // current destination defines the action.
                        if (destination != null && destination.findAction(toDebugMenu) != null) {
                            navController.navigate(toDebugMenu, bundle, options, null)
                        }
                    }
                }
                unit
            }

// ScreenActionHandler kind 26
            26 -> {
                val item = o as ProfileListItem
                val receiver = this.receiver as ProfileOverviewViewModel
                // Each profile list item is handled in its own launched CoroutineTask.
                Launcher.launch(receiver.viewModelScope, receiver.loading, null, CoroutineTask(item, receiver, null, 12), 2)
                unit
            }

// ScreenActionHandler kind 27
            27 -> handleWordfinderState(o)

