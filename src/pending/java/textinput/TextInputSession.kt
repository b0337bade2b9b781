/*
 * Connects a view to the input method. Keyboard and input lifecycle requests are queued as
 * commands and run later through a Choreographer-backed executor. State and layout updates go
 * straight to the registered listeners, the cursor anchor reporter and the input method manager.
 * startInput stores the value, options and callbacks before queuing StartInput, and stopInput
 * swaps the callbacks for no-ops. Listeners are held by weak references, so collected entries are
 * skipped, and the reporter's lock guards both the clearing in updateState and the refilling in
 * updateTextLayout.
 */
package textinput

import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import geometry.FloatRect
import graphics.MatrixValues
import initializers.LazyInitializer
import account.VideoOwnerState
import positioning.PositionCalculator
import app.args.TaskRunnable
import scheduling.ChoreographerExecutor
import text.AnnotationTags
import androidx.compose.ui.text.TextLayoutResult
import ui.common.UiUtils
import vectors.EditCommandQueue
import java.lang.ref.WeakReference
import java.util.ArrayList
import androidx.compose.ui.text.input.TextFieldValue

class TextInputSession(
    val view: View,
    positionCalculator: PositionCalculator,
) : TextInputService {
    val inputMethodHost = VideoOwnerState(view)
    val executor = ChoreographerExecutor(3, Choreographer.getInstance())
    var onEditCommand: (List<EditCommand>) -> Unit = ValueChangeListener.noOpEditCommands
    var onImeAction: (ImeAction) -> Unit = ValueChangeListener.noOpImeAction
    var textFieldValue = TextFieldValue(4, AnnotationTags.ZERO, "")
    var imeAction: ImeOptions = ImeOptions.Default
    val listeners = ArrayList<WeakReference<SessionListener>>()
    val lazyInstance = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(5, this))
    val cursorAnchorReporter: CursorAnchorReporter = CursorAnchorReporter(positionCalculator, inputMethodHost)
    /**
     * The queue is backed by an initial array of 16 slots.
     */
    val commandQueue = EditCommandQueue(arrayOfNulls<TextInputCommand>(16))
    var inputStarted = false
    var focusedRect: Rect? = null
    var pendingRunnable: TaskRunnable? = null

    override fun showSoftwareKeyboard() {
        enqueueCommand(TextInputCommand.ShowKeyboard)
    }

    override fun hideSoftwareKeyboard() {
        enqueueCommand(TextInputCommand.HideKeyboard)
    }

    /**
     * Callbacks are replaced at once, before the queued StopInput runs.
     */
    override fun stopInput() {
        inputStarted = false
        onEditCommand = ValueChangeHandler.noOpEditCommands
        onImeAction = ValueChangeHandler.noOpImeAction
        focusedRect = null
        enqueueCommand(TextInputCommand.StopInput)
    }

    override fun updateCursorRect(rect: FloatRect) {
        focusedRect =
            Rect(
                UiUtils.roundToInt(rect.left),
                UiUtils.roundToInt(rect.top),
                UiUtils.roundToInt(rect.right),
                UiUtils.roundToInt(rect.bottom),
            )
        // The view requests the rectangle on screen only when no listeners are registered; a copy
        // is passed so the stored focusedRect is not shared.
        if (listeners.isEmpty()) {
            val rectValue = focusedRect
            if (rectValue != null) {
                view.requestRectangleOnScreen(Rect(rectValue))
            }
        }
    }

    override fun updateState(
        oldValue: TextFieldValue?,
        newValue: TextFieldValue,
    ) {
        // Compared against the stored value before it is overwritten below; true when either the
        // selection or the composition differs.
        val selectionChanged =
            !(kotlin.jvm.internal.Intrinsics.areEqual(textFieldValue.selection, newValue.selection) && textFieldValue.composition == newValue.composition)
        textFieldValue = newValue
        for (i in listeners.indices) {
            val session = listeners[i].get()
            session?.setValue(newValue)
        }
        val reporter = cursorAnchorReporter
        // Layout-derived data is cleared on every state change so the reporter holds no geometry
        // from an older layout until updateTextLayout refills it.
        synchronized(reporter.lock) {
            reporter.textFieldValue = null
            reporter.offsetMapping = null
            reporter.textLayoutResult = null
            reporter.matrixCallback = ValueChangeHandler.noOpMatrix
            reporter.selectionRect = null
            reporter.compositionRect = null
        }
        // When old and new values are equal but the selection or composition changed, only the
        // selection is sent to the input method, with composition bounds of -1 when there is no
        // composition.
        if (oldValue == newValue) {
            if (selectionChanged) {
                val host = inputMethodHost
                val selectionStart = AnnotationTags.min(newValue.selection)
                val selectionEnd = AnnotationTags.max(newValue.selection)
                val composition = textFieldValue.composition
                val compositionStart = composition?.let { AnnotationTags.min(it.packedValue) } ?: -1
                val compositionEnd = textFieldValue.composition?.let { AnnotationTags.max(it.packedValue) } ?: -1
                host.inputMethodManager.value.updateSelection(host.view, selectionStart, selectionEnd, compositionStart, compositionEnd)
                return
            }
        } else {
            // A text change, or a composition change with an unchanged selection, restarts input
            // on the view and skips the listeners. A null oldValue or a selection-only change
            // instead passes the stored value to each live listener's updateInputState.
            if (oldValue != null &&
                (oldValue.text.text != newValue.text.text ||
                    (kotlin.jvm.internal.Intrinsics.areEqual(oldValue.selection, newValue.selection) && oldValue.composition != newValue.composition))
            ) {
                val host = inputMethodHost
                host.inputMethodManager.value.restartInput(host.view)
                return
            }
            for (i in listeners.indices) {
                val session = listeners[i].get()
                session?.updateInputState(textFieldValue, inputMethodHost)
            }
        }
    }

    override fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditCommand>) -> Unit,
        onImeAction: (ImeAction) -> Unit,
    ) {
        inputStarted = true
        textFieldValue = value
        imeAction = imeOptions
        this.onEditCommand = onEditCommand
        this.onImeAction = onImeAction
        enqueueCommand(TextInputCommand.StartInput)
    }

    /**
     * Re-queues StartInput without changing the stored value, options or callbacks.
     */
    override fun restartInput() {
        enqueueCommand(TextInputCommand.StartInput)
    }

    override fun updateTextLayout(
        textFieldValue: TextFieldValue,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextLayoutResult,
        matrixCallback: (MatrixValues) -> Unit,
        selectionRect: FloatRect,
        compositionRect: FloatRect,
    ) {
        val reporter = cursorAnchorReporter
        synchronized(reporter.lock) {
            reporter.textFieldValue = textFieldValue
            reporter.offsetMapping = offsetMapping
            reporter.textLayoutResult = textLayoutResult
            reporter.matrixCallback = matrixCallback
            reporter.selectionRect = selectionRect
            reporter.compositionRect = compositionRect
            // Sends while still holding the lock, and only when a send was requested earlier or
            // monitoring is on.
            if (reporter.dirty || reporter.monitoring) {
                reporter.sendCursorAnchorInfo()
            }
        }
    }

    /**
     * Only one runnable is scheduled at a time: while pendingRunnable is set, further commands are
     * only added to the queue.
     */
    fun enqueueCommand(command: TextInputCommand) {
        commandQueue.add(command)
        if (pendingRunnable == null) {
            val executeCommand = TaskRunnable(24, this)
            executor.execute(executeCommand)
            pendingRunnable = executeCommand
        }
    }
}
