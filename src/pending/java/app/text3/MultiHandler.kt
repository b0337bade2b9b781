/*
 * Adapts one object to many callback interfaces by keeping a single untyped target field; most
 * methods cast that target to the type they need and forward to it. The variant number picks
 * behaviour only in forwardMenuChanged, onItemClicked and toString, while the other methods ignore
 * it and assume the target already has the right type. Menu methods share the cascading popup's
 * handler: postMenuItemSelection posts a delayed task using the menu as its token, and
 * onMenuItemCancelled removes tasks by that same token. The builder-style overrides return this
 * without storing their argument, and the diff helpers index the target's old and new item lists
 * directly.
 */
package app.text3

import android.graphics.Typeface
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import actionbar.ActionBarController
import annotations.AnnotationSet
import app.achievement.AchievementsDatabase
import app.achievements.AchievementsRepository
import app.achievements.EditionsLoader
import app.analytics2.Tile
import app.animation.values.StateMachineLambda
import app.auth2.CallbackFlow
import app.auth2.ChannelFlowSource
import app.auth2.DataFlow
import app.auth2.FlowEmitter
import app.auth2.FlowUtils
import app.comic.ResultTransform
import app.media.ResultConsumer
import asynctask.PendingTask
import asynctask.TaskCallback
import asynctask.TaskResultSink
import channels.OverflowPolicy
import clientapi.ServiceClient
import clientapi.ServiceProxy
import com.google.android.material.appbar.AppBarLayout
import common.EmptyContext
import config.BirthdayNotificationHelper
import config.ListenableWorkerResult
import coroutine.ConfigKeys
import delegates.DelegateAccess
import descriptors.ByteChannelHolder
import descriptors.ClassDeclaration
import descriptors.Declaration
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDeclaration
import descriptors.ModalityKind
import descriptors.ReceiverParameter
import descriptors.VisibilityKind
import errors.ErrorFunction
import events.FirstFrameNotifier
import failures.IterationFailures
import gmsbase.RequestData
import jobs.JobHandle
import jobs.JobSource
import mapping.ClassMapper
import matching.EntryMatcher
import matching.MatchEntry
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuLevel
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel
import names.Identifier
import parcel.ParcelWriter
import profile.sync.StartLoadLambda
import providers.JobProvider
import recycler.AdapterUpdateCallback
import recycler.DiffHost
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import recycler.ListChangeCallback
import remote.BinderCall
import scopes.ScopeTable
import tagmanager.CompositionHolder
import types.TypeRef
import video.AuthFailure
import video.SurfaceRenderer
import videoformat.FrameSize
import viewcompat.InsetsListener
import viewcompat.InsetsState
import viewcompat.MenuItemProvider
import widget.ItemHoverListener
import widget.ItemSelectionListener
import widget.OverflowPresenter
import widget.ToolbarMenuListener

class MultiHandler : ResultConsumer, BinderCall, EntryMatcher, FunctionCopyBuilder, ByteChannelHolder,
    ItemHoverListener, TaskCallback, PresenterCallback, MenuCallback, ItemSelectionListener, AuthFailure,
    JobProvider, ListChangeCallback, InsetsListener {
    /**
     * Set once in a constructor and never changed; forwardMenuChanged and onItemClicked act only
     * for 16, toString only for 6, and the repository constructor fixes it at 24.
     */
    @JvmField
    val variant: Int

    /**
     * Every delegating method casts this to its own expected type, so a target of the wrong type
     * throws ClassCastException at the first such call; setValue and setRef overwrite it.
     */
    @JvmField
    var target: Any? = null

    constructor(variant: Int) {
        this.variant = variant
    }

    private fun discardMenu(menu: MenuModel?) {}

    /**
     * Each builder-style override here and below discards its argument and returns this, so a call
     * chain keeps working on the same instance and records nothing.
     */
    override fun self(): ByteChannelHolder {
        return this
    }

    override fun setOwner(owner: Declaration): ByteChannelHolder {
        return this
    }

    override fun setName(name: Identifier): ByteChannelHolder {
        return this
    }

    /**
     * For variant 16, forwards to the ActionMenuView's builder callback, doing nothing when that
     * callback is null; every other variant ignores the change.
     */
    override fun forwardMenuChanged(menu: MenuModel?) {
        when (variant) {
            16 -> {
                val outerCallback: MenuCallback? = (target as ActionMenuView).mMenuBuilderCallback
                outerCallback?.forwardMenuChanged(menu)
            }
            else -> return
        }
    }

    /**
     * This and the other onRange* methods pass their arguments unchanged to the matching notify
     * call on the target's adapter.
     */
    override fun onRangeInserted(position: Int, count: Int) {
        (target as AdapterUpdateCallback).adapter.notifyRangeInserted(position, count)
    }

    override fun onVisibilityChanged(visibility: Int) {
        // noOp
    }

    /**
     * Always returns the incoming insets unchanged, even when fitsSystemWindows is false and null
     * is stored, so the caller still sees them.
     */
    override fun onApplyWindowInsets(v: View?, insets: InsetsState?): InsetsState? {
        val appBarLayout = target as AppBarLayout

        // Grab the insets if we're configured to use them
        val lastInsets = if (appBarLayout.fitsSystemWindows) insets else null

        // If our insets have changed, keep them and refresh drawing
        if (appBarLayout.lastInsets != lastInsets) {
            appBarLayout.lastInsets = lastInsets
            // Drawing is kept only when a status bar foreground exists and the top inset is
            // positive; otherwise setWillNotDraw(true) lets the view skip onDraw.
            val topInset = appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0
            appBarLayout.setWillNotDraw(!topInset)

            // Make sure we update our measurements
            appBarLayout.requestLayout()
        }

        return insets
    }

    /**
     * Finds the selected menu in the showing stack, then schedules a task for the level above it;
     * when the menu is not on the stack, nothing is scheduled, although earlier tasks have already
     * been cleared.
     */
    override fun postMenuItemSelection(menu: MenuModel?, item: MenuEntry?) {
        val menuPresenter = target as CascadingPopup
        val handler = menuPresenter.handler
        // A null token removes every pending callback and message on this handler, including
        // delayed tasks posted earlier for any menu.
        handler.removeCallbacksAndMessages(null)
        val stack = menuPresenter.showingMenus
        val len = stack.size
        var i = 0
        // Linear search by identity; i ends as the menu's index or -1. For example, with three
        // levels and the menu at index 1, nextIndex is 2; with the menu at index 2, nextInfo is
        // null.
        while (true) {
            if (i >= len) {
                i = -1
                break
            }
            if (menu === (stack[i] as MenuLevel).menu) {
                // Found the position of the previous menu.
                break
            }
            i++
        }
        if (i == -1) {
            // Previous menu not found.
            return
        }

        // Post a delayed task for the following menu level.
        val nextIndex = i + 1
        val nextInfo = if (nextIndex < stack.size) stack[nextIndex] as MenuLevel else null

        val hideTask = CompositionHolder(this, nextInfo, item, menu, 11)
        // The menu is the token, so onMenuItemCancelled can remove exactly this task; it runs 200
        // ms later on the uptime clock, which does not advance during deep sleep.
        handler.postAtTime(hideTask, menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun matchesEntry(other: MatchEntry): Boolean {
        // The comparison runs as other.matches(target), so the argument's own matching rule
        // decides.
        return other.matches(target as MatchEntry)
    }

    override fun onProgress(done: Int, total: Float) {
        // noOp
    }

    /**
     * Returns false for the presenter's own root menu; any other menu must be a SubMenuModel, or
     * the cast throws, and its item id is recorded before the presenter's callback gets to answer.
     */
    override fun onMenuSelected(menu: MenuModel?): Boolean {
        val menuPresenter = target as OverflowPresenter
        if (menu === menuPresenter.menu) {
            return false
        }
        // Remember the id of the item whose submenu is opening
        menuPresenter.openSubMenuId = (menu as SubMenuModel).menuItem.itemId
        val cb: PresenterCallback? = menuPresenter.callback
        if (cb != null) {
            return cb.onMenuSelected(menu)
        }
        return false
    }

    override fun asTarget(): ByteChannelHolder {
        return this
    }

    /**
     * Positions index the lists directly, so an out-of-range position throws; only when both items
     * are non-null does the differ's item callback decide.
     */
    fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val span = target as Tile
        val oldItem: Any? = (span.oldItems as List<*>)[oldItemPosition]
        val newItem: Any? = (span.newItems as List<*>)[newItemPosition]
        // Two null items count as the same item. Exactly one null counts as different items, as in
        // areContentsTheSame.
        if (oldItem != null && newItem != null) {
            return ((span.differ as DiffHost).config.itemCallback as ItemCallback).areItemsTheSame(oldItem, newItem)
        }
        if (oldItem != null || newItem != null) {
            return false
        }
        return true
    }

    /**
     * Same null rule as areItemsTheSame: both non-null goes to the item callback, both null is
     * true, exactly one null is false.
     */
    fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val span = target as Tile
        val oldItem: Any? = (span.oldItems as List<*>)[oldItemPosition]
        val newItem: Any? = (span.newItems as List<*>)[newItemPosition]
        if (oldItem != null && newItem != null) {
            return ((span.differ as DiffHost).config.itemCallback as ItemCallback).areContentsTheSame(oldItem, newItem)
        }
        return oldItem == null && newItem == null
    }

    /**
     * Wraps the target, which must be an Int or null, as set by setValue.
     */
    fun toRef(): BirthdayNotificationHelper {
        return BirthdayNotificationHelper(target as Int?)
    }

    /**
     * Wraps the target, which must be a BirthdayNotificationHelper or null, as set by setRef.
     */
    fun toSpan(): ListenableWorkerResult {
        return ListenableWorkerResult(target as BirthdayNotificationHelper?)
    }

    /**
     * Throws AssertionError when either item at the given positions is null; it returns normally
     * only when both are present.
     */
    fun assertItemsValid(oldItemPosition: Int, newItemPosition: Int) {
        val span = target as Tile
        val oldItem: Any? = (span.oldItems as List<*>)[oldItemPosition]
        val newItem: Any? = (span.newItems as List<*>)[newItemPosition]
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
    }

    fun getTypeface(): Typeface? {
        return target as Typeface?
    }

    /**
     * A null editionId returns an emitter without touching the repository; otherwise a state
     * machine over the DAO, store and loader is fed into a channel source with SUSPEND overflow,
     * wrapped with StartLoadLambda and ResultTransform, and converted to a DataFlow.
     */
    fun fetchFlow(editionId: String?, currentPeriodKeyHash: String?): DataFlow<*> {
        if (editionId == null) {
            return FlowEmitter(0, EmptyContext.EMPTY)
        }
        val repository = target as AchievementsRepository
        val dao = (repository.localDataSource.get() as AchievementsDatabase).achievementsDao()
        val loader = EditionsLoader(repository, editionId, null)
        val store = repository.store
        return FlowUtils.asDataFlow(
            CallbackFlow(
                ResultTransform(null), CallbackFlow(
                    ChannelFlowSource(
                        StateMachineLambda(
                            dao,
                            store,
                            loader,
                            null,
                            2
                        ), ConfigKeys.EMPTY, -2, OverflowPolicy.SUSPEND
                    ), StartLoadLambda(null)
                )
            )
        )
    }

    fun setValue(value: Int?) {
        target = value
    }

    fun setRef(ref: BirthdayNotificationHelper?) {
        target = ref
    }

    override fun onWindowChanged(size: FrameSize?) {
        // noOp
    }

    /**
     * Writes the interface token, then the payload, and sends transaction code 1 with no reply
     * parcel and flag 1, which is IBinder.FLAG_ONEWAY, so the call does not wait for the remote
     * side.
     */
    @Throws(RemoteException::class)
    override fun accept(entry: Any?, callback: Any?) {
        val client = entry as ServiceClient
        val sink = callback as TaskResultSink?
        val proxy = client.getService() as ServiceProxy
        val payload = target as RequestData?
        val data: Parcel = Parcel.obtain()
        data.writeInterfaceToken(proxy.descriptor)
        ParcelWriter.writeParcelable(data, payload)
        // The finally block recycles the parcel even when transact throws; in that case the
        // exception propagates and the sink is never given a result.
        try {
            proxy.remote.transact(1, data, null, 1)
        } finally {
            data.recycle()
        }
        // Runs only after the transaction was sent; a null callback throws NullPointerException at
        // this point.
        sink!!.setResult(null)
    }

    /**
     * Does nothing without an output surface; otherwise it posts a first-frame notice stamped with
     * elapsedRealtime taken before posting, and it marks the first frame as rendered even when the
     * dispatcher has no handler.
     */
    override fun renderFrame() {
        val videoPlayer = target as SurfaceRenderer
        val output = videoPlayer.outputSurface
        if (output != null) {
            val dispatcher = videoPlayer.eventDispatcher
            val handler = dispatcher.handler
            if (handler != null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                handler.post(FirstFrameNotifier(dispatcher, output, elapsedRealtime))
            }
            videoPlayer.renderedFirstFrame = true
        }
    }

    override fun build(): FunctionDeclaration {
        return target as ErrorFunction
    }

    /**
     * Closing a submenu first closes the root of its parent chain with false, then reports the
     * original arguments to the presenter's callback when there is one.
     */
    override fun onMenuClosed(menu: MenuModel?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu
                .rootMenu()
                .close(false)
        }
        val menuPresenter = target as OverflowPresenter
        menuPresenter.callback?.onMenuClosed(menu, allMenusAreClosing)
    }

    override fun setChildren(children: List<*>?): ByteChannelHolder {
        return this
    }

    /**
     * Keeps supertypes whose declared classifier's original is a ClassDeclaration, replacing each
     * with the mapper's result when that result is non-null; other classifiers are skipped, and
     * output order follows the supertypes order.
     */
    override fun getSupertypesOf(current: Any?): Iterable<Any?> {
        val context = target as ClassMapper
        val superTypes: Collection<TypeRef> = (current as ClassDeclaration).typeConstructor().supertypes()
        val collection = ArrayList<Any?>()
        for (superType in superTypes) {
            val classifier = superType.typeConstructor().declaredClassifier()
            val original = classifier?.original()
            val declaration = original as? ClassDeclaration
            var result: ClassDeclaration? = null
            if (declaration != null) {
                result = context.mapClass(declaration)
                if (result == null) {
                    result = declaration
                }
            }
            if (result != null) {
                collection.add(result)
            }
        }
        return collection
    }

    /**
     * Collects each dependency's result in the collection's iteration order; results may be null.
     */
    override fun collectValues(task: PendingTask?): Any {
        val dependencies = target as Collection<PendingTask>
        val results = ArrayList<Any?>()
        for (dependency in dependencies) {
            results.add(dependency.result())
        }
        return results
    }

    override fun onRangeMoved(fromPosition: Int, toPosition: Int) {
        (target as AdapterUpdateCallback).adapter.notifyMoved(fromPosition, toPosition)
    }

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): ByteChannelHolder {
        return this
    }

    override fun setType(type: TypeRef): ByteChannelHolder {
        return this
    }

    override fun setContainer(container: ReceiverParameter?): ByteChannelHolder {
        return this
    }

    override fun setKind(index: Int): ByteChannelHolder {
        return this
    }

    override fun asDefault(): ByteChannelHolder {
        return this
    }

    override fun onRangeRemoved(positionStart: Int, itemCount: Int) {
        (target as AdapterUpdateCallback).adapter.notifyRangeRemoved(positionStart, itemCount)
    }

    /**
     * For variant 16, menu providers are asked in order and the first to return true wins; if none
     * does, the toolbar's click listener sends the item through the window callback with feature
     * id 0. Without an action-menu listener, the result is false.
     */
    override fun onItemClicked(menu: MenuModel?, item: MenuItem): Boolean {
        when (variant) {
            16 -> {
                val listener = (target as ActionMenuView).mOnMenuItemClickListener
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as ToolbarMenuListener).toolbar
                    val iterator = toolbar.mMenuHostHelper.menuProviders.iterator()
                    var selected: Boolean
                    while (true) {
                        if (!iterator.hasNext()) {
                            // No menu provider handled the item; fall back to the click listener
                            val clickListener = toolbar.mOnMenuItemClickListener
                            selected = if (clickListener != null) {
                                (clickListener as ActionBarController).host.windowCallback.onMenuItemSelected(0, item)
                            } else {
                                false
                            }
                            break
                        }
                        if ((iterator.next() as MenuItemProvider).onMenuItemSelected(item)) {
                            selected = true
                            break
                        }
                    }
                    if (selected) {
                        handled = true
                    }
                    return handled
                }
                return handled
            }
            else -> return false
        }
    }

    override fun onMenuItemCancelled(menu: MenuModel?, item: MenuItem) {
        val menuPresenter = target as CascadingPopup
        val handler = menuPresenter.handler
        handler.removeCallbacksAndMessages(menu)
    }

    override fun copyTarget(): ByteChannelHolder {
        return this
    }

    override fun asRoot(): ByteChannelHolder {
        return this
    }

    override fun asLocal(): ByteChannelHolder {
        return this
    }

    override fun getSource(): JobHandle? {
        return target as JobSource?
    }

    override fun onRangeChanged(positionStart: Int, itemCount: Int) {
        (target as AdapterUpdateCallback).adapter.notifyRangeChanged(positionStart, itemCount)
    }

    /**
     * For variant 6, reads the entries map through the table's delegated property and prints the
     * table followed by its key set; other variants use the default toString.
     */
    override fun toString(): String {
        when (variant) {
            6 -> {
                val table = target as ScopeTable
                val entries = DelegateAccess.getValue(table.entriesDelegate, ScopeTable.delegatedProperties[0]) as Map<*, *>
                return "$table: ${entries.keys}"
            }
            else -> return super.toString()
        }
    }

    override fun onLevelChanged(i: Int) {
        // noOp
    }

    override fun setVisibilityTarget(modality: ModalityKind?): ByteChannelHolder {
        return this
    }

    /**
     * Updates the dropped counters with 0 and 1, but only while an output surface is set.
     */
    override fun resetSurface() {
        val videoPlayer = target as SurfaceRenderer
        if (videoPlayer.outputSurface != null) {
            videoPlayer.updateDroppedCounters(0, 1)
        }
    }

    override fun asSelf(): ByteChannelHolder {
        return this
    }

    override fun setVisibility(visibility: VisibilityKind): ByteChannelHolder {
        return this
    }

    constructor(variant: Int, target: Any?) {
        this.variant = variant
        this.target = target
    }

    /**
     * Fixes variant 24 and stores the repository that fetchFlow casts the target back to.
     */
    constructor(repository: AchievementsRepository) {
        variant = 24
        target = repository
    }

    companion object {
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw IterationFailures.fromIterator(iterator)
            }
        }
    }
}
