// CollectionPagerAdapter: the first commit's class, moved here unchanged. It carries, inlined, a copy
// of the library's androidx.viewpager2.adapter.FragmentStateAdapter (its fragment bookkeeping by
// item id, saved states, the page selector/max-lifecycle enforcer: viewpager/fragment/*, and the
// shortened androidx.fragment.app.v_2, androidx.lifecycle.l_2, app.text3.MultiHandler,
// common.IteratorErrors, callbacks.PageChangeCallback); the class in the build extends the real
// FragmentStateAdapter instead and keeps its own lines (getItemCount, and createFragment from
// onBindViewHolder's page-to-tab mapping and arguments). (Imports: android.os.Bundle, android.view.View, android.view.ViewGroup, android.widget.FrameLayout, androidx.collection.ArraySet, androidx.collection.LongSparseArray, androidx.fragment.app.Fragment, androidx.fragment.app.Fragment.SavedState, androidx.fragment.app.FragmentManager, androidx.fragment.app.v_2, androidx.lifecycle.Lifecycle, androidx.lifecycle.l_2, androidx.recyclerview.widget.RecyclerView, androidx.viewpager2.widget.ViewPager2, callbacks.PageChangeCallback, collection.CollectionTab, collection.CollectionType, app.analytics.CollectionTabFragment, common.IteratorErrors, app.text3.MultiHandler, nl.garnolin.donaldduck.domain.collection.CollectionNavArgs, nl.garnolin.donaldduck.presentation.collection.CollectionFragment, viewpager.fragment.AdapterObserver, viewpager.fragment.FragmentPageSelector, viewpager.fragment.FragmentVisibilityCallback, viewpager.fragment.PlaceholderViewHolder, java.util.concurrent.CopyOnWriteArrayList)

class CollectionPagerAdapter(
    fragment: CollectionFragment,
    val collectionType: CollectionType
) :
    RecyclerView.Adapter<PlaceholderViewHolder>() {
    /**
     * Page fragments are added and removed through the host's child fragment manager, so they
     * belong to the host fragment. The host's lifecycle receives the page selector's observer in
     * onAttachedToRecyclerView, and ensureFragmentAttached adds a retry observer to it when the
     * manager's state is already saved.
     */
    val lifecycle: Lifecycle = fragment.getLifecycle()
    val fragmentManager: FragmentManager = fragment.getChildFragmentManager()
    /**
     * fragments is keyed by item id, which is the position 0..2. savedStates holds the state saved
     * when a valid id's fragment is removed, and the next bind applies it through
     * setInitialSavedState. viewHolderIds maps each item id to the generated view id of the
     * container it is bound to.
     */
    val fragments: LongSparseArray<Fragment> = LongSparseArray<Fragment>()
    val savedStates: LongSparseArray<SavedState> = LongSparseArray<SavedState>()
    val viewHolderIds: LongSparseArray<Int> =
        LongSparseArray<Int>()
    /**
     * target starts as an empty CopyOnWriteArrayList. ensureFragmentAttached and removeFragment
     * iterate it before each state save and commitNow, and throw if it holds any element.
     */
    val pendingOperations: MultiHandler = MultiHandler(1).apply {
        target = CopyOnWriteArrayList<Any?>()
    }
    /**
     * While stateSaved is true, scheduleFragmentGc removes only fragments whose ids fall outside
     * 0..2 and leaves hasPendingGc set. hasPendingGc is set by removeFragment when a removal has
     * to wait for the manager's saved state to clear, and scheduleFragmentGc does nothing until it
     * is true.
     */
    var stateSaved: Boolean = false
    var hasPendingGc: Boolean = false
    /**
     * Created in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView. Attaching a
     * second RecyclerView without detaching first throws, and ensureFragmentAttached dereferences
     * it with !!, so it must be non-null while fragments are being added.
     */
    var tabLayoutMediator: FragmentPageSelector? = null

    /**
     * Must agree with isValidItemId (0 until 3) and with the three branches of the position
     * mapping in onBindViewHolder.
     */
    override fun getItemCount(): Int = 3

    /**
     * Ids equal positions, which lets onBindViewHolder look up fragments and savedStates by
     * position.toLong() while the rest of the class uses the holder's item id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * setHasStableIds may only change while no observer is registered. During construction none
     * has been registered by this class yet, so stable ids are switched on here.
     */
    init {
        if (this.hasObservers()) {
            throw IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.")
        } else {
            this.setHasStableIds(true)
        }
    }

    /**
     * The ViewPager2 page callback, the adapter data observer and the lifecycle observer are each
     * stored on the mediator so that onDetachedFromRecyclerView can unregister exactly those
     * instances.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (tabLayoutMediator != null) {
            throw IllegalArgumentException()
        }
        val mediator = FragmentPageSelector(this)
        tabLayoutMediator = mediator

        val viewPager = FragmentPageSelector.findViewPager(recyclerView)
        mediator.secondLayer = viewPager
        val onPageChangeCallback = PageChangeCallback(1, mediator)
        mediator.source = onPageChangeCallback
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        val adapterDataObserver = AdapterObserver(0, mediator)
        mediator.descriptor = adapterDataObserver
        this.registerAdapterDataObserver(adapterDataObserver)
        val pageSelectorObserver = v_2(3, mediator)
        mediator.firstLayer = pageSelectorObserver
        lifecycle.addObserver(pageSelectorObserver)
    }

    /**
     * If the container was last bound to another item, that item's fragment is removed first.
     * Example: the container whose id was mapped to item 0 is rebound to item 2. Item 0's fragment
     * is removed (its state is kept, since 0 is valid), the 0 entry is dropped, and 2 is then
     * mapped to the container.
     */
    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {
        val viewHolder = holder as PlaceholderViewHolder
        val viewHolderItemId = viewHolder.getItemId()
        val container = viewHolder.itemView as FrameLayout
        val newContainerId = container.getId()
        val oldContainerItemId: Long? = this.getItemIdOfView(newContainerId)
        if (oldContainerItemId != null && oldContainerItemId != viewHolderItemId) {

            this.removeFragment(oldContainerItemId)
            viewHolderIds.remove(oldContainerItemId)
        }

        viewHolderIds.put(viewHolderItemId, newContainerId)
        // A fragment is created only once per position. A later bind reuses the one already in
        // fragments, and a removed one is recreated with its saved state.
        if (!fragments.containsKey(position.toLong())) {
            val args = Bundle()
            val tab = when (position) {
                0 -> CollectionTab.ALL
                1 -> CollectionTab.EDITION
                2 -> CollectionTab.COMIC
                else -> throw IllegalStateException("Position $position is unknown")
            }

            val fragment = CollectionTabFragment()
            args.putParcelable("NAV_ARG_KEY", CollectionNavArgs(collectionType, tab))
            fragment.setArguments(args)
            val savedState: SavedState? = savedStates[position.toLong()]
            if (fragment.getFragmentManager() != null) {
                throw IllegalStateException("Fragment already added")
            }

            fragment.setInitialSavedState(savedState)
            fragments.put(position.toLong(), fragment)

        }

        // A container that is not yet in the window gets its fragment later, from
        // onViewAttachedToWindow.
        if (container.isAttachedToWindow()) {
            ensureFragmentAttached(viewHolder)
        }

        scheduleFragmentGc()
    }

    /**
     * The generated id is what viewHolderIds stores and what getItemIdOfView searches for. Saving
     * is off so the container keeps no view state of its own, because page state lives in
     * savedStates.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        return PlaceholderViewHolder(FrameLayout(parent.getContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            id = View.generateViewId()
            isSaveEnabled = false
        })
    }

    /**
     * Undoes the registrations of onAttachedToRecyclerView. The !! throws if the adapter was never
     * attached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        val mediator: FragmentPageSelector = tabLayoutMediator!!
        val nextView: ViewPager2 = FragmentPageSelector.findViewPager(recyclerView)
        nextView.unregisterOnPageChangeCallback(mediator.source as PageChangeCallback)
        val owner = mediator.owner as CollectionPagerAdapter
        owner.unregisterAdapterDataObserver(mediator.descriptor as AdapterObserver)
        owner.lifecycle.removeObserver(mediator.firstLayer as v_2)
        mediator.secondLayer = null
        tabLayoutMediator = null
    }

    /**
     * Returning true recycles the holder even when its view has transient state, so onViewRecycled
     * still removes the page's fragment.
     */
    override fun onFailedToRecycleView(holder: PlaceholderViewHolder): Boolean {
        return true
    }

    override fun onViewAttachedToWindow(holder: PlaceholderViewHolder) {
        ensureFragmentAttached(holder as PlaceholderViewHolder)
        scheduleFragmentGc()
    }

    /**
     * Recycling the holder removes the page's fragment (a view that only leaves the window keeps
     * it, and onViewAttachedToWindow places it again). For ids 0..2 its state is kept in
     * savedStates for the next bind.
     */
    override fun onViewRecycled(holder: PlaceholderViewHolder) {
        val itemIdOfView = getItemIdOfView(holder.itemView.getId())
        if (null != itemIdOfView) {

            this.removeFragment(itemIdOfView)
            viewHolderIds.remove(itemIdOfView)
        }
    }

    /**
     * Linear scan over the bound items. Returns null when no item uses viewId, and throws if two
     * items claim the same container.
     */
    fun getItemIdOfView(viewId: Int): Long? {
        var itemId: Long? = null
        var index = 0
        while (index < viewHolderIds.size()) {
            if (viewHolderIds.valueAt(index) == viewId) {
                if (itemId != null) {
                    throw IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.")
                }

                itemId = viewHolderIds.keyAt(index)
            }
            ++index
        }
        return itemId
    }

    /**
     * The cases are checked in order. An unadded fragment with a view is an error. An added
     * fragment without a view waits for a lifecycle callback. An added fragment's view is moved
     * only if it sits in another parent, and is put straight in if it has none. An unadded
     * fragment is added now unless the manager's state is saved. If the state is saved and the
     * manager is not destroyed, an observer on the host lifecycle is registered instead.
     */
    fun ensureFragmentAttached(viewHolder: PlaceholderViewHolder) {
        val fragment = fragments[viewHolder.getItemId()]
            ?: throw IllegalStateException("Design assumption violated.")

        val container = viewHolder.itemView as FrameLayout
        val view = fragment.getView()
        if (!fragment.isAdded() && view != null) {
            throw IllegalStateException("Design assumption violated.")
        } else if (fragment.isAdded() && view == null) {
            this.scheduleViewAttach(fragment, container)
        } else if (fragment.isAdded() && view != null && view.getParent() != null) {
            if (view.getParent() !== container) {
                attachViewToLayout(view, container)
            }
        } else if (fragment.isAdded()) {
            attachViewToLayout(view!!, container)
        } else if (!fragmentManager.isStateSaved()) {
            // The callback is registered before the transaction so it is already in place when
            // commitNow creates the fragment's view. The fragment is added with its menu hidden,
            // capped at STARTED and tagged "f" plus its item id.
            scheduleViewAttach(fragment, container)
            val postEvents = ArrayList<Any?>()
            val iterator = (pendingOperations.target as CopyOnWriteArrayList<*>).iterator()
            // fails if any listener was registered
            if (iterator.hasNext()) {
                throw IteratorErrors.unexpectedElement(iterator)
            }
            try {
                fragment.setMenuVisibility(false)

                fragmentManager.beginTransaction()
                    .add(fragment, "f" + viewHolder.getItemId())
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    .commitNow()
                this@CollectionPagerAdapter.tabLayoutMediator!!.selectPage(false)
            } finally {
                MultiHandler.requireEmpty(postEvents)
            }
        } else if (!fragmentManager.isDestroyed()) {
            lifecycle.addObserver(l_2(this, viewHolder))
        }
    }

    /**
     * With recursive set to false, the callback gets events only for fragments of this manager,
     * not for their child fragments.
     */
    private fun scheduleViewAttach(fragment: Fragment?, container: FrameLayout) {
        fragmentManager.registerFragmentLifecycleCallbacks(
            FragmentVisibilityCallback(
                this,
                fragment,
                container
            ), false
        )
    }

    /**
     * Removals are collected first and done after both sweeps, so the index loops never shrink
     * fragments while walking it. The first sweep takes ids outside 0..2. The second takes
     * fragments with no bound holder, but keeps any whose view still has a parent. Example: id 1's
     * holder is unbound but its view is still in a container, so it is kept.
     */
    fun scheduleFragmentGc() {
        if (hasPendingGc && !fragmentManager.isStateSaved()) {
            val lost = ArraySet<Long>()

            var index = 0
            while (index < fragments.size()) {
                val itemId = fragments.keyAt(index)
                if (!isValidItemId(itemId)) {
                    lost.add(itemId)

                    viewHolderIds.remove(itemId)
                }
                ++index
            }

            if (!stateSaved) {
                // Cleared before the removals, because removeFragment sets it again if the
                // manager's state became saved in the meantime.
                hasPendingGc = false
                index = 0
                while (index < fragments.size()) {
                    val itemId = fragments.keyAt(index)
                    if (!viewHolderIds.containsKey(itemId)) {
                        val fragment = fragments[itemId]
                        if (fragment != null && fragment.getView() != null) {
                            val view = fragment.getView()
                            if (view != null && view.getParent() != null) {
                                ++index
                                continue
                            }
                        }
                        lost.add(itemId)
                    }
                    ++index
                }
            }

            for (fragment in lost) {
                this.removeFragment(fragment)
            }
        }
    }

    /**
     * The container is emptied first. Saved state is dropped only for ids outside 0..2. A fragment
     * that was never added is just forgotten. If the manager's state is saved, the fragment stays
     * in fragments and hasPendingGc defers the work. Otherwise a valid id's state is saved before
     * the remove transaction.
     */
    fun removeFragment(itemId: Long) {
        val fragment = fragments[itemId]
        if (fragment != null) {
            val view = fragment.getView()
            if (view != null) {
                val parent = view.getParent()
                if (parent != null) {
                    (parent as FrameLayout).removeAllViews()
                }
            }

            if (!isValidItemId(itemId)) {

                savedStates.remove(itemId)
            }

            if (!fragment.isAdded()) {

                fragments.remove(itemId)
            } else if (fragmentManager.isStateSaved()) {
                hasPendingGc = true
            } else {
                if (fragment.isAdded() && isValidItemId(itemId)) {
                    val saveEvents = ArrayList<Any?>()
                    val saveIterator = (pendingOperations.target as CopyOnWriteArrayList<*>).iterator()
                    // fails if any listener was registered
                    if (saveIterator.hasNext()) {
                        throw IteratorErrors.unexpectedElement(saveIterator)
                    }
                    val savedState = fragmentManager.saveFragmentInstanceState(fragment)
                    MultiHandler.requireEmpty(saveEvents)
                    savedStates.put(itemId, savedState)
                }

                val removeEvents = ArrayList<Any?>()
                val removeIterator = (pendingOperations.target as CopyOnWriteArrayList<*>).iterator()
                // fails if any listener was registered
                if (removeIterator.hasNext()) {
                    throw IteratorErrors.unexpectedElement(removeIterator)
                }
                try {
                    fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitNow()
                    // The entry is dropped only after commitNow returns, so a failed commit leaves
                    // the fragment in the map.
                    fragments.remove(itemId)
                } finally {
                    MultiHandler.requireEmpty(removeEvents)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun attachViewToLayout(view: View, container: FrameLayout) {
            if (container.getChildCount() > 1) {
                throw IllegalStateException("Design assumption violated.")
            } else if (view.getParent() !== container) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews()
                }

                if (view.getParent() != null) {
                    (view.getParent() as ViewGroup).removeView(view)
                }

                container.addView(view)
            }
        }

        @JvmStatic
        fun isValidItemId(itemId: Long): Boolean {
            return itemId >= 0L && itemId < 3
        }
    }
}
