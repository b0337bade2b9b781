/*
 * Runs one of fifteen zero-argument actions chosen by [kind]. Most of them cast [receiver] to
 * their own type, so a mismatched receiver throws ClassCastException, and any kind other than 0 to
 * 13 reaches the login tracking branch. Kind 1 flushes pending focus events: it notifies event
 * nodes from the active target upward, sets every node it did not reach to Inactive, resets focus
 * when needed and then empties both queues. The other kinds dispatch back presses, launch view
 * model coroutines, test the current thread, record page events, shut a database down, build a
 * content capture session or detach a player.
 */
package app.coroutines

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import capture.CaptureShims
import checks.Preconditions
import consent.ConsentSuspendLambda
import contentcapture.CaptureSessionWrapper
import database.Database
import focus.FocusEventNode
import focus.FocusInvalidator
import focus.FocusStatus
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import layout.LayoutNodes
import layout.TailNode
import layout.TreeNode
import logging.Logger
import login.LoginViewModel
import modifier.ChainNode
import navigation.BackDispatcher
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService
import onboarding.OnboardingViewModel
import privacy.PrivacyViewModel
import shims.ViewShims
import start.StartViewModel
import tracking.PageEvent
import tracking.PageType

/**
 * A bound zero-argument function; [kind] selects which call is made on [receiver].
 */
class ReceiverBoundFunction0(
    private val kind: Int,
    private val receiver: Any,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> UiHelpers.resolve((receiver as StateNode).state)
        1 -> {
            val invalidator = receiver as FocusInvalidator
            val targetNodes = invalidator.targetNodes
            val eventNodes = invalidator.eventNodes
            val owner = invalidator.owner
            val activeTarget = owner.activeTarget
            // With no active target, the sweep below sends Inactive to every event node still
            // queued.
            if (activeTarget == null) {
                // Walks the set's control bytes in groups of 8; a byte below 0x80 marks a full slot.
                val elements = eventNodes.elements
                val metadata = eventNodes.metadata
                // With fewer than two metadata words, lastIndex is negative and the sweep is
                // skipped.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Groups that satisfy this mask test are skipped without reading any of
                        // their elements.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For i below lastIndex, i - lastIndex is negative, its inverse is
                            // non-negative, the shift gives 0 and count is 8. At i == lastIndex
                            // the inverse is -1, the shift gives 1 and count is 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // Slot j of group i is element 8i+j, so i=2 and j=3 reads index
                                // 19, and shifting right by 8 after each slot brings the next
                                // control byte into the low bits.
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as FocusEventNode).onFocusStatus(FocusStatus.Inactive)
                                }
                                slot = slot shr 8
                            }
                            // Only the last group has a count below 8, so the sweep ends after it.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            } else if (activeTarget.attached) {
                // Only a target that was queued in targetNodes is invalidated, and this happens
                // before focusState is read, so status reflects the invalidation.
                if (targetNodes.contains(activeTarget)) {
                    activeTarget.invalidateFocus()
                }
                val status = activeTarget.focusState()
                if (!activeTarget.node.attached) {
                    Preconditions.throwIllegalState("visitAncestors called on an unattached node")
                }
                // The walk climbs from the target's modifier node through its parents, then
                // continues from each ancestor layout node's chain tail. Layout nodes whose head
                // aggregate lacks bits 0x1400 are skipped.
                var node: ChainNode? = activeTarget.node
                var layoutNode: TreeNode? = LayoutNodes.requireOwnerNode(activeTarget)
                var focusTargetCount = 0
                while (layoutNode != null) {
                    if (((layoutNode.chain.head as ChainNode).aggregateChildKindSet and 0x1400) != 0) {
                        while (node != null) {
                            val kindSet = node.kindSet
                            if ((kindSet and 0x1400) != 0) {
                                if ((kindSet and 0x400) != 0) {
                                    // The count is raised before the event check on the same node.
                                    // Event nodes reached while the count is at most 1 get the
                                    // target's status; those reached after a second node with bit
                                    // 0x400 get ActiveParent.
                                    focusTargetCount++
                                }
                                if (node is FocusEventNode && eventNodes.contains(node)) {
                                    if (focusTargetCount <= 1) {
                                        node.onFocusStatus(status)
                                    } else {
                                        node.onFocusStatus(FocusStatus.ActiveParent)
                                    }
                                    // Each notified node leaves the set, so the sweep after the
                                    // walk sets only the nodes it did not reach to Inactive.
                                    eventNodes.remove(node)
                                }
                            }
                            node = node.parent
                        }
                    }
                    layoutNode = layoutNode.parentNode()
                    // A null parent ends the walk; otherwise scanning restarts at that layout
                    // node's chain tail.
                    node = layoutNode?.chain?.tail as TailNode?
                }
                // Walks the set's control bytes in groups of 8; a byte below 0x80 marks a full slot.
                val elements = eventNodes.elements
                val metadata = eventNodes.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as FocusEventNode).onFocusStatus(FocusStatus.Inactive)
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }
            if (owner.activeTarget == null || owner.rootTarget.focusState() == FocusStatus.Inactive) {
                owner.resetFocus()
            }
            // The queues are emptied and the flag cleared only after every notification above, so
            // no queued node is dropped before it is handled.
            targetNodes.clear()
            eventNodes.clear()
            invalidator.scheduled = false
            Unit
        }
        2 -> {
            (receiver as BackDispatcher).dispatchBack()
            Unit
        }
        3 -> {
            (receiver as BackDispatcher).dispatchBack()
            Unit
        }
        4 -> {
            val viewModel = receiver as StartViewModel
            // launch returns at once, and the block runs on viewModelScope after this branch has
            // already returned Unit.
            viewModel.viewModelScope.launch(block = ScopeSuspendLambda(viewModel, null, 7))
            Unit
        }
        // Kinds 5 to 7 ignore the receiver and return a Boolean about the calling thread: a name
        // prefix match, or for kind 7, true when off the main looper's thread.
        5 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
        6 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
        7 -> !Looper.getMainLooper().isCurrentThread
        8 -> {
            (receiver as PrivacyViewModel).tracker.track(PageEvent("privacy", PageType.OTHER, null))
            Unit
        }
        9 -> {
            val viewModel = receiver as PrivacyViewModel
            Logger.instance.debug("Privacy cookie statement confirmed!")
            // The debug line is logged before the consent coroutine starts, and that coroutine's
            // outcome is not awaited.
            viewModel.viewModelScope.launch(block = ConsentSuspendLambda(viewModel, null, 1))
            Unit
        }
        10 -> {
            (receiver as OnboardingViewModel).tracker.track(PageEvent("onboarding_subscription", PageType.OTHER, null))
            Unit
        }
        11 -> {
            val database = receiver as Database
            // The scope is cancelled and tracking stopped before the primary pool and then, if
            // there is one, the secondary pool are closed.
            database.coroutineScope.cancel()
            database.stopTracking()
            val connectionManager = database.connectionManager
            connectionManager.primaryPool.close()
            connectionManager.secondaryPool?.close()
            Unit
        }
        12 -> {
            val view = receiver as View
            var session: CaptureSessionWrapper? = null
            val sdk = Build.VERSION.SDK_INT
            // The result is null below API 29 or when the view has no platform session; on API 30
            // and up the view is marked for capture either way.
            if (sdk >= 30) {
                ViewShims.markImportantForContentCapture(view)
            }
            if (sdk >= 29) {
                val platformSession: ContentCaptureSession? = CaptureShims.sessionOf(view)
                if (platformSession != null) {
                    session = CaptureSessionWrapper(platformSession, view)
                }
            }
            session
        }
        13 -> {
            (receiver as AmaliaAudioPlayerService).sessionHolder.session.setPlayer(null)
            Unit
        }
        else -> {
            (receiver as LoginViewModel).tracker.track(PageEvent("login", PageType.OTHER, null))
            Unit
        }
    }
}
