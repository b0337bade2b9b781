/*
 * Builds a ConstraintLayout for a container node of the view tree and lays out its children as one
 * packed chain along the container's main axis: vertical for verticalContainer, horizontal
 * otherwise. prepareView is the entry point. It creates the layout and builds each child through
 * StyleResolver, then passes the built children to addChildViews. addChildViews builds the chain
 * with createViewsChain and then adds per-child alignment and setLayout sizing to one shared
 * ConstraintSet. prepareView then wires focus-dependent styling and, on the root container only,
 * radio-button groups that keep one button checked and enable buttons that depend on them.
 */
package com.pellatix.temptationsdk.viewEngine.model

import util.StyleResolver
import util.ViewLayoutHelper

import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import delegates.FocusDelegate

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import constraints.ConstraintAlignment

import com.pellatix.temptationsdk.data.model.Action

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter for this type, and the JSON key "class" maps to styleClass.
 * Every constructor value is passed on to TView; the methods below read them back as kind, views,
 * action, checks and focusable.
 */
@JsonClass(generateAdapter = true)
class TViewContainer(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    checks: String?,
    focusable: Boolean? = false,
    @Json(name = "class")
    styleClass: String?,
    action: Action?,
) : TView(kind, style, views, action, checks, focusable = focusable, styleClass = styleClass) {

    /**
     * Returns the same ConstraintLayout it stores in view. The children are built and chained
     * before styling, so the radio-button lookup and the focus listener can reach the finished
     * child views.
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate?,
        focusDelegate: FocusDelegate,
        templateStyleClassesMap: Map<String, TStyleClass>,
        metaData: MetaData?,
    ): ConstraintLayout {
        view = ConstraintLayout(context).apply {
            id = View.generateViewId()
        }
        // A null parent marks this container as the root. setupRadioButtons checks this flag so
        // radio groups are wired only once, from the top of the tree.
        isRoot = tParentView == null
        this.parent = tParentView
        // Width depends on both style and metaData, while height depends only on style.
        view.layoutParams = ConstraintLayout.LayoutParams(
            ViewLayoutHelper.getLayoutWidth(style, metaData),
            ViewLayoutHelper.getLayoutHeight(style),
        )
        // A click listener is added only when the node has an action; otherwise the container
        // keeps no click handler from this method.
        action?.let { clickAction ->
            view.setOnClickListener { actionDelegate.onAction(clickAction, analyticsDelegate) }
        }

        // setInternalViewFocusable is called only on API 26 and above; below that, this method
        // leaves focusability as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        val childrenWithStyle: MutableList<Pair<View, TStyleClass?>> = mutableListOf()
        this.views?.forEach {

            // This local style shadows the method's style parameter. A child whose style cannot be
            // resolved is skipped entirely: it is never built and never joins the chain.
            val style = StyleResolver.resolveStyle(templateStyleClassesMap, it) ?: return@forEach
            val childView = StyleResolver.createView(
                context = context,
                parent = this,
                currentView = it,
                style = style,
                templateStyleClasses = templateStyleClassesMap,
                actionDelegate = actionDelegate,
                analyticsDelegate = analyticsDelegate,
                focusDelegate = focusDelegate,
                metaData = metaData,
            )
            // createView may return null. Such children are left out too, so childrenWithStyle and
            // the chain ids stay in the same order.
            if (childView != null) {
                childrenWithStyle.add(Pair(childView, style))
            }
        }
        // This guard matters because createViewsChain throws when the chain has fewer than two
        // ids. A single child already yields two ids: its dummy and itself.
        if (childrenWithStyle.isNotEmpty()) {
            addChildViews(childrenWithStyle, view as ConstraintLayout, context, metaData)
        }

        // Must run after the children are built, because it searches child TViews for radio
        // buttons and buttons and uses their views.
        setupRadioButtons()

        // On each focus change the delegate is notified first, then the background is redrawn with
        // focused or unfocused attributes. When style is null, only the delegate is notified.
        view.setOnFocusChangeListener { v, hasFocus ->
            focusDelegate.onFocusUpdate(v, hasFocus)
            style?.let { style ->
                if (hasFocus) {
                    applyFocusedStyleAttributes(
                        view = v as ConstraintLayout,
                        style = style,
                    )
                } else {
                    applyUnfocusedStyleAttributes(
                        view = v as ConstraintLayout,
                        style = style,
                    )
                }
            }
        }

        // Sets the initial look: unfocused colors and border plus padding. The focus listener
        // later switches only colors and borders.
        style?.let {
            applyStyleAttributes(
                view = view as ConstraintLayout,
                style = it,
            )
        }

        return view as ConstraintLayout
    }

    /**
     * Padding sides that are missing become 0, and fractional values are truncated, so a left
     * padding of 12.9 becomes 12.
     */
    private fun applyStyleAttributes(view: ConstraintLayout, style: TStyleClass) = view.apply {
        applyUnfocusedStyleAttributes(view, style)
        style.layout?.paddings?.let { paddings ->
            setPadding(
                paddings.left?.toInt() ?: 0,
                paddings.top?.toInt() ?: 0,
                paddings.right?.toInt() ?: 0,
                paddings.bottom?.toInt() ?: 0,
            )
        }
    }

    internal fun applyUnfocusedStyleAttributes(view: ConstraintLayout, style: TStyleClass) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // backgroundColor makes prepareView fail. The same string is then passed to
        // applyBackground.
        style.backgroundColor?.let { view.setBackgroundColor(Color.parseColor(it)) }
        ViewLayoutHelper.applyBackground(
            view = view,
            cornerRadius = style.cornerRadius,
            backgroundColor = style.backgroundColor,
            borderWidth = style.borderWidth,
            borderColor = style.borderColor,
            disabledBackgroundColor = style.disabledBackgroundColor,
        )
    }

    /**
     * Each focused attribute falls back to its unfocused counterpart. Corner radius and disabled
     * color are the same in both states.
     */
    internal fun applyFocusedStyleAttributes(view: ConstraintLayout, style: TStyleClass) {
        (style.focusedBackgroundColor ?: style.backgroundColor)?.let {
            view.setBackgroundColor(Color.parseColor(it))
        }
        ViewLayoutHelper.applyBackground(
            view = view,
            cornerRadius = style.cornerRadius,
            backgroundColor = style.focusedBackgroundColor ?: style.backgroundColor,
            borderWidth = style.focusedBorderWidth ?: style.borderWidth,
            borderColor = style.focusedBorderColor ?: style.borderColor,
            disabledBackgroundColor = style.disabledBackgroundColor,
        )
    }

    /**
     * The cross-axis side pins and chain alignment depend on kind through ConstraintSides. Size
     * and margins come from each child's own layout.
     */
    private fun addChildViews(childrenWithStyle: List<Pair<View, TStyleClass?>>, view: ConstraintLayout, context: Context, metaData: MetaData?) {
        // These flags make alignChain run only for the first end-aligned child on each axis. A
        // later center-aligned child clears the flag again.
        var alignedVertical = false
        var alignedHorizontal = false
        val constraintSet = ConstraintSet()

        val constraintSides = ConstraintSides(kind)
        val chainIds = createViewsChain(
            constraintSet,
            view,
            constraintSides,
            childrenWithStyle.map { v -> v.first },
            context,
        )

        childrenWithStyle.forEachIndexed { j, viewWithStyle ->
            val childView = viewWithStyle.first
            val childStyle = viewWithStyle.second
            val layout = childStyle?.layout
            // chainIds alternate dummy and child, so child j sits at 2j+1. Its own dummy is
            // endChainId at 2j, and the next child's dummy is startChainId at 2j+2. Example: with
            // 3 children there are 6 ids, so j=2 gives endChainId=chainIds[4] and
            // startChainId=null because 6 is not below 6.
            val startChainId: Int? = if (j * 2 + 2 < chainIds.size) chainIds[j * 2 + 2] else null
            val endChainId = chainIds[j * 2]

            // All alignment handling is gated by isTemplateVersionNotNullAndAtLeast(metaData, 2).
            // When that check fails, only setLayout is applied below.
            if (isTemplateVersionNotNullAndAtLeast(metaData, 2)) {
                // In a vertical container, a child with no horizontal alignment is centered across
                // the container's width.
                val alignedVerticalContainer = layout?.alignmentHorizontal == null && kind == Kind.verticalContainer
                if (alignedVerticalContainer) {
                    ConstraintAlignment.centerInCrossAxis(constraintSet, childView.id, kind)
                }
                when (layout?.alignmentVertical) {
                    // In a horizontal container, constraintSideEnd is TOP, so this pins the
                    // child's top to the container's top. In a vertical container, top needs
                    // nothing, since the chain head already has bias 0.
                    AlignmentVertical.top -> {
                        if (kind != Kind.verticalContainer) {
                            constraintSet.connect(
                                childView.id,
                                constraintSides.constraintSideEnd,
                                view.id,
                                constraintSides.constraintSideEnd,
                            )
                        }
                    }
                    // In a horizontal container, BOTTOM is pinned to BOTTOM. In a vertical
                    // container, alignChain runs on the first bottom-aligned child's dummy, and
                    // later bottom children are skipped while the flag is set.
                    AlignmentVertical.bottom -> {
                        if (kind != Kind.verticalContainer) {
                            constraintSet.connect(
                                childView.id,
                                constraintSides.constraintSideStart,
                                view.id,
                                constraintSides.constraintSideStart,
                            )
                        } else if (!alignedVertical) {
                            ConstraintAlignment.alignChain(
                                constraintSet = constraintSet,
                                endChainId = endChainId,
                                kind = kind,
                            )
                            alignedVertical = true
                        }
                    }
                    // In a horizontal container, vertical centering is cross-axis centering. In a
                    // vertical container, the child is centered within the chain between its
                    // neighbors.
                    AlignmentVertical.center -> {
                        if (kind != Kind.verticalContainer) {
                            ConstraintAlignment.centerInCrossAxis(constraintSet, childView.id, kind)
                        } else {
                            ConstraintAlignment.centerInChain(
                                constraintSet = constraintSet,
                                id = childView.id,
                                startChainId = startChainId,
                                view = view,
                                kind = kind,
                                constraintSideStart = constraintSides.constraintStart,
                                constraintSideEnd = constraintSides.constraintEnd,
                            )
                            // Clearing the flag lets a later bottom-aligned child call alignChain
                            // again.
                            alignedVertical = false
                        }
                    }
                    else -> Unit
                }

                // Mirrors the check above: in a horizontal container, a child with no vertical
                // alignment is centered across the container's height.
                val alignedHorizontalContainer = layout?.alignmentVertical == null && kind == Kind.horizontalContainer
                if (alignedHorizontalContainer) {
                    ConstraintAlignment.centerInCrossAxis(constraintSet, childView.id, kind)
                }
                when (layout?.alignmentHorizontal) {
                    // Left and right are side pins only in a vertical container, where
                    // constraintSideStart and constraintSideEnd are LEFT and RIGHT.
                    AlignmentHorizontal.left -> {
                        if (kind == Kind.verticalContainer) {
                            constraintSet.connect(
                                childView.id,
                                constraintSides.constraintSideStart,
                                view.id,
                                constraintSides.constraintSideStart,
                            )
                        }
                    }
                    // In a horizontal container, right is a main-axis alignment. It goes through
                    // alignChain once per flag cycle, like bottom does in a vertical container.
                    AlignmentHorizontal.right -> {
                        if (kind == Kind.verticalContainer) {
                            constraintSet.connect(
                                childView.id,
                                constraintSides.constraintSideEnd,
                                view.id,
                                constraintSides.constraintSideEnd,
                            )
                        } else if (!alignedHorizontal) {
                            ConstraintAlignment.alignChain(
                                constraintSet = constraintSet,
                                endChainId = endChainId,
                                kind = kind,
                            )
                            alignedHorizontal = true
                        }
                    }
                    // In a horizontal container, horizontal centering happens within the chain. In
                    // a vertical container, it is cross-axis centering.
                    AlignmentHorizontal.center -> {
                        if (kind == Kind.horizontalContainer) {
                            ConstraintAlignment.centerInChain(
                                constraintSet = constraintSet,
                                id = childView.id,
                                startChainId = startChainId,
                                view = view,
                                kind = kind,
                                constraintSideStart = constraintSides.constraintStart,
                                constraintSideEnd = constraintSides.constraintEnd,
                            )
                            alignedHorizontal = false
                        } else {
                            ConstraintAlignment.centerInCrossAxis(constraintSet, childView.id, kind)
                        }
                    }
                    else -> Unit
                }
            }

            // Sizing and margins are added after alignment, on the same set.
            if (layout != null) {
                setLayout(constraintSet, childView, layout, metaData)
            }
            // The set is applied once per child. Each application carries every constraint added
            // so far, so the last one holds the full layout.
            constraintSet.applyTo(view)
        }
    }

    /**
     * Adds each dummy and child pair to the container, then connects all of them into a packed
     * chain. Returns the ids in chain order so addChildViews can index them.
     */
    private fun createViewsChain(
        constraintSet: ConstraintSet,
        constraintLayout: ConstraintLayout,
        constraintSides: ConstraintSides,
        views: List<View>,
        context: Context,
    ): ArrayList<Int> {
        val chainIds = ArrayList<Int>()
        val weights = ArrayList<Float>()
        views.forEach { view ->
            addWrappedViewWithDummyViewToContainerAndChain(constraintLayout, view, chainIds, weights, context)
        }

        // clone must come after the addView calls: it copies constraints for the views currently
        // in the layout, and getConstraint below expects every chain id to be present.
        constraintSet.clone(constraintLayout)

        // Packed chain of dummy and child views along the container's main axis
        if (kind == Kind.verticalContainer) {
            val chainIds1 = chainIds.toIntArray()
            val weights1 = weights.toFloatArray()
            // Both lists gain two entries per view, so their sizes always match. The size is below
            // 2 only when views is empty.
            if (chainIds1.size < 2) {
                throw IllegalArgumentException("must have 2 or more widgets in a chain")
            }
            if (weights1.size != chainIds1.size) {
                throw IllegalArgumentException("must have 2 or more widgets in a chain")
            }
            // The chain head carries the packed chain style. Every element gets weight 0.
            constraintSet.getConstraint(chainIds1[0]).layout.verticalWeight = weights1[0]
            constraintSet.getConstraint(chainIds1[0]).layout.verticalChainStyle = ConstraintSet.CHAIN_PACKED
            // The head connects to the container's start, each adjacent pair is linked in both
            // directions, and the tail connects to the container's end. Together these links form
            // the chain.
            constraintSet.connect(chainIds1[0], ConstraintSet.TOP, constraintLayout.id, constraintSides.constraintStart, 0)
            for (index in 1 until chainIds1.size) {
                constraintSet.connect(chainIds1[index], ConstraintSet.TOP, chainIds1[index - 1], ConstraintSet.BOTTOM, 0)
                constraintSet.connect(chainIds1[index - 1], ConstraintSet.BOTTOM, chainIds1[index], ConstraintSet.TOP, 0)
                constraintSet.getConstraint(chainIds1[index]).layout.verticalWeight = weights1[index]
            }
            constraintSet.connect(
                chainIds1[chainIds1.size - 1],
                ConstraintSet.BOTTOM,
                constraintLayout.id,
                constraintSides.constraintEnd,
                0,
            )
            // A head bias of 0 pushes the packed chain to the top of the container.
            constraintSet.getConstraint(chainIds[0]).layout.verticalBias = 0f
        } else {
            val chainIds1 = chainIds.toIntArray()
            val weights1 = weights.toFloatArray()
            if (chainIds1.size < 2) {
                throw IllegalArgumentException("must have 2 or more widgets in a chain")
            }
            if (weights1.size != chainIds1.size) {
                throw IllegalArgumentException("must have 2 or more widgets in a chain")
            }
            constraintSet.getConstraint(chainIds1[0]).layout.horizontalWeight = weights1[0]
            constraintSet.getConstraint(chainIds1[0]).layout.horizontalChainStyle = ConstraintSet.CHAIN_PACKED
            // The horizontal chain uses LEFT and RIGHT with margin -1 on every link, and its head
            // bias of 0 pushes it to the left.
            constraintSet.connect(chainIds1[0], ConstraintSet.LEFT, constraintLayout.id, constraintSides.constraintStart, -1)
            for (index in 1 until chainIds1.size) {
                constraintSet.connect(chainIds1[index], ConstraintSet.LEFT, chainIds1[index - 1], ConstraintSet.RIGHT, -1)
                constraintSet.connect(chainIds1[index - 1], ConstraintSet.RIGHT, chainIds1[index], ConstraintSet.LEFT, -1)
                constraintSet.getConstraint(chainIds1[index]).layout.horizontalWeight = weights1[index]
            }
            constraintSet.connect(
                chainIds1[chainIds1.size - 1],
                ConstraintSet.RIGHT,
                constraintLayout.id,
                constraintSides.constraintEnd,
                -1,
            )
            constraintSet.getConstraint(chainIds[0]).layout.horizontalBias = 0f
        }

        return chainIds
    }

    private fun setLayout(
        constraintSet: ConstraintSet,
        nativeView: View,
        layout: Layout?,
        metaData: MetaData?,
    ) {
        // Template version exactly 1 supports only centered alignment, which centers the view
        // horizontally in its parent.
        if (isTemplateVersionNotNullAndExactly(metaData, 1)) {
            layout?.alignment?.let {
                when (it) {
                    Alignment.center -> {
                        constraintSet.centerHorizontally(nativeView.id, ConstraintSet.PARENT_ID)
                    }
                    else -> Unit
                }
            }
        }
        if (layout?.width != null) {
            // A percent width becomes a fraction, so "50%" sets widthPercent to 0.5. Otherwise the
            // number is truncated, so "120.7" sets mWidth to 120.
            if (layout.width!!.contains("%")) {
                constraintSet.getConstraint(nativeView.id).layout
                    .widthPercent = layout.width!!.replace("%", "").toFloat() / 100
            } else {
                constraintSet.getConstraint(nativeView.id).layout
                    .mWidth = layout.width!!.toFloat().toInt()
            }
        }

        if (layout?.widthRatio != null) {
            val ratio = layout.widthRatio!!.toFloat()

            // The ratio string holds the inverse: widthRatio 2 gives "w,1:0.5". A zero ratio is
            // skipped, since 1.0/0 would put Infinity into the string.
            if (ratio != 0f) {
                constraintSet.getConstraint(nativeView.id).layout
                    .mWidth = 0
                constraintSet.setDimensionRatio(nativeView.id, "w,1:${1.0 / ratio}")
            }
        }

        if (layout?.height != null) {
            if (layout.height!!.contains("%")) {
                constraintSet.getConstraint(nativeView.id).layout
                    .heightPercent = layout.height!!.replace("%", "").toFloat() / 100
            } else {
                constraintSet.getConstraint(nativeView.id).layout
                    .mHeight = layout.height!!.toFloat().toInt()
            }
        }

        // Height is handled like width: "25%" gives heightPercent 0.25, and a plain number is
        // truncated.
        if (layout?.heightRatio != null) {
            val ratio = layout.heightRatio!!.toFloat()

            if (ratio != 0f) {
                constraintSet.getConstraint(nativeView.id).layout
                    .mHeight = 0
                // heightRatio 1.5 gives "w,1.5:1", with mHeight set to 0 so the ratio can size the
                // view.
                constraintSet.setDimensionRatio(nativeView.id, "w,$ratio:1")
            }
        }

        // Left and right map to START and END. Each value is truncated toward zero, so 8.6 becomes
        // 8.
        layout?.margins?.let {
            it.left?.let { left -> constraintSet.setMargin(nativeView.id, ConstraintSet.START, left.toDouble().toInt()) }
            it.right?.let { right -> constraintSet.setMargin(nativeView.id, ConstraintSet.END, right.toDouble().toInt()) }
            it.top?.let { top -> constraintSet.setMargin(nativeView.id, ConstraintSet.TOP, top.toDouble().toInt()) }
            it.bottom?.let { bottom -> constraintSet.setMargin(nativeView.id, ConstraintSet.BOTTOM, bottom.toDouble().toInt()) }
        }
    }

    /**
     * Radio groups are keyed by group id. A button counts as checked by its declared checked flag
     * during setup, and by the live RadioButton state after a click.
     */
    private fun setupRadioButtons() {
        if (!isRoot) {
            return
        }
        val tRadioButtonsMap = getAllTRadioButtonsByGroupId()
        tRadioButtonsMap.forEach { (groupId, tRadioButtonInGroup) ->
            val tButtonsToEnable = getAllChildTButtonsToEnableByGroups(groupId)

            // The first pass uses declared checked flags, because no radio button has been clicked
            // yet.
            setupGroupTButtonsAccordingToMultipleGroups(
                tButtonsToEnable,
                tRadioButtonsMap,
                true,
            )

            tRadioButtonInGroup.forEach { tViewRadioButton ->
                tViewRadioButton.view.setOnClickListener {
                    // On each click, this group is reduced to the pressed button, and then every
                    // dependent button is re-evaluated against the live checked state.
                    checkOnlyPressedRadioButton(tViewRadioButton, tRadioButtonInGroup)
                    setupGroupTButtonsAccordingToMultipleGroups(
                        tButtonsToEnable,
                        tRadioButtonsMap,
                    )
                    tRadioButtonInGroup.forEach {
                        if ((it.view as RadioButton).isChecked) return@forEach
                    }
                }
            }
            // Called once per group, so a view whose checks matches a radio button in this group
            // gets its forwarding listener here.
            setViewsToCheckRadioButtons(tRadioButtonInGroup)
        }
    }

    /**
     * Every radioButton-kind child is cast to TViewRadioButton, so any other type throws
     * ClassCastException. groupBy keeps the order in which group ids are first seen.
     */
    private fun getAllTRadioButtonsByGroupId(): Map<String, List<TViewRadioButton>> {
        return getAllChildTViewsOfKind(Kind.radioButton)
            .map { tView ->
                tView as TViewRadioButton
            }
            .groupBy { radioButton ->
                radioButton.radioButtonGroupId
            }
    }

    /**
     * Unchecks every button in the group and then checks the pressed one, so exactly one stays
     * checked.
     */
    private fun checkOnlyPressedRadioButton(tViewRadioButton: TViewRadioButton, tRadioButtonInGroup: List<TViewRadioButton>) {
        tRadioButtonInGroup.forEach {
            (it.view as RadioButton).isChecked = false
        }
        (tViewRadioButton.view as RadioButton).isChecked = true
    }

    private fun setupGroupTButtonsAccordingToMultipleGroups(
        tButtonsToEnable: List<TViewButton>,
        tRadioButtonsMap: Map<String, List<TViewRadioButton>>,
        checkByInitialState: Boolean = false,
    ) {
        tButtonsToEnable.forEach { tButton ->
            tButton.enabledBy?.let { enabledBy ->
                val filteredTCheckboxes: Map<String, List<TViewRadioButton>> = tRadioButtonsMap
                    .filter { (key, _) -> enabledBy.contains(key) }
                val groupsWithChecked: List<TViewRadioButton> = filteredTCheckboxes
                    .map { it.value }
                    .flatMap { checkboxes ->
                        ArrayList<TViewRadioButton>().apply {
                            if (checkByInitialState) {
                                addAll(checkboxes.filter { it.checked })
                            } else {
                                addAll(checkboxes.filter { (it.view as RadioButton).isChecked })
                            }
                        }
                    }

                // Counts checked radio buttons against matched groups. Example: enabledBy names
                // two groups, each with one checked button, so 2 == 2 and the button is enabled;
                // if one group has none checked, 1 != 2 and it is disabled. With no matched
                // groups, 0 == 0 enables it.
                val shouldEnable = filteredTCheckboxes.size == groupsWithChecked.size
                tButton.view.isEnabled = shouldEnable

                // Writes the value of each enabled, checked radio button under its group id.
                // Entries are only overwritten, never removed.
                groupsWithChecked
                    .filter { it.view.isEnabled }
                    .forEach { radioButton ->
                        radioButton.value?.let { value ->
                            tButton.valuesFromRadioButtonsMap[radioButton.radioButtonGroupId] = value
                        }
                    }
            }
        }
    }

    /**
     * Links views whose checks equals a radio button id in this group, so tapping that view
     * selects the radio button.
     */
    private fun setViewsToCheckRadioButtons(radioButtonOfGroupId: List<TViewRadioButton>) {
        val tViewsToCheckThisGroup = getAllChildTViewsThatChecksTRadioButton()
        tViewsToCheckThisGroup.forEach { tViewToCheck ->
            val radioButtonsToCheck = mutableListOf<TViewRadioButton>()
            radioButtonOfGroupId
                .forEach { radioButton ->
                    if (radioButton.id == tViewToCheck.checks) {
                        radioButtonsToCheck.add(radioButton)
                    }
                }

            if (radioButtonsToCheck.isEmpty()) return@forEach
            // The listener forwards to the radio button's callOnClick, which runs the listener
            // from setupRadioButtons and applies the same checking and enabling.
            tViewToCheck.view.setOnClickListener {
                radioButtonsToCheck.forEach { it.view.callOnClick() }
            }
        }
    }

    // Each child is preceded in the chain by an empty zero-size view
    private fun addWrappedViewWithDummyViewToContainerAndChain(
        containerView: ConstraintLayout,
        currentView: View,
        chainViews: ArrayList<Int>,
        chainWeights: ArrayList<Float>,
        context: Context,
    ) {
        // The dummy is zero-size, has its own generated id and is added just before the child.
        val dummyView = View(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(0, 0)
            id = View.generateViewId()
        }
        containerView.addView(dummyView)
        containerView.addView(currentView)
        // The order is dummy then child, with weight 0 each. addChildViews relies on this
        // alternation when it indexes by 2j and 2j+2.
        chainViews.add(dummyView.id)
        chainViews.add(currentView.id)
        chainWeights.add(0f)
        chainWeights.add(0f)
    }

    /**
     * Maps kind to sides. Main-axis start and end are TOP/BOTTOM for a vertical container and
     * LEFT/RIGHT otherwise. Cross-axis sides are LEFT/RIGHT for a vertical container, or BOTTOM as
     * side start and TOP as side end otherwise.
     */
    class ConstraintSides(kind: Kind) {
        val constraintStart = if (kind == Kind.verticalContainer) ConstraintSet.TOP else ConstraintSet.LEFT
        val constraintEnd = if (kind == Kind.verticalContainer) ConstraintSet.BOTTOM else ConstraintSet.RIGHT
        val constraintSideStart = if (kind == Kind.verticalContainer) ConstraintSet.LEFT else ConstraintSet.BOTTOM
        val constraintSideEnd = if (kind == Kind.verticalContainer) ConstraintSet.RIGHT else ConstraintSet.TOP
    }
}
