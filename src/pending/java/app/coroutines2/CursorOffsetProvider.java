/*
 * Returns, when invoked, a selection anchor placed on a word edge. It takes the word range around
 * end from the layout state held by the SelectionManager and limits both ends of that range to the
 * line read from offsetProvider. It then calls selectionManager.anchorFor with one of the two
 * edges, chosen by comparing against caretOffset and against the handle side and cross state from
 * measureScope.
 */
package app.coroutines2;

import app.text.TextLayoutResult;
import app.text.TextLayoutState;
import app.text.TextOffsets;
import kotlin.jvm.functions.Function0;
import app.util.StateValue;
import app.util6.SelectionManager;

public final class CursorOffsetProvider implements Function0 {
    public final SelectionManager textState;
    public final int end;
    public final int caretOffset;
    public final MeasureScope measureScope;
    public final Object offsetProvider;

    public CursorOffsetProvider(SelectionManager textState, int end, int caretOffset, MeasureScope measureScope, StateValue offsetProvider) {
        this.textState = textState;
        this.end = end;
        this.caretOffset = caretOffset;
        this.measureScope = measureScope;
        this.offsetProvider = offsetProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SelectionManager selectionManager = this.textState;
        TextLayoutState layoutState = (TextLayoutState) selectionManager.layout;
        // The line number is read fresh from the state on each call, and its value must be a
        // Number.
        int line = ((Number) ((StateValue) this.offsetProvider).getValue()).intValue();
        MeasureScope scope = this.measureScope;
        boolean isStartHandle = scope.isStartHandle;
        boolean crossed = scope.crossState() == CrossState.CROSSED;
        int offset = this.end;
        // The range comes back packed into one long, with the start in the upper 32 bits and the
        // end in the lower 32; a word from 10 to 15 arrives as 10 << 32 | 15.
        long range = layoutState.wordRange(offset);
        TextLayoutResult layoutResult = layoutState.result;
        int origin = TextOffsets.origin;
        int start = (int) (range >> 32);
        int startLine = layoutResult.lineForOffset(start);
        int lineCount = layoutResult.lineCount;
        // Clamp the word start to the requested line
        if (startLine != line) {
            // A requested line at or past lineCount falls back to the last line, so the start is
            // never taken from a line the layout does not have.
            if (line >= lineCount) {
                start = layoutState.lineStart(lineCount - 1);
            } else {
                start = layoutState.lineStart(line);
            }
        }
        // Masking keeps only the lower 32 bits, which hold the word end.
        int endOffset = (int) (range & 4294967295L);
        // Clamp the word end to the requested line
        if (layoutResult.lineForOffset(endOffset) != line) {
            if (line >= lineCount) {
                endOffset = layoutResult.lineEnd(lineCount - 1, false);
            } else {
                endOffset = layoutResult.lineEnd(line, false);
            }
        }
        int previous = this.caretOffset;
        // When one edge already equals caretOffset, the other edge is returned; with caretOffset
        // 10 and a word from 10 to 15 the result is anchorFor(15).
        if (start == previous) {
            return selectionManager.anchorFor(endOffset);
        }
        if (endOffset == previous) {
            return selectionManager.anchorFor(start);
        }
        // Otherwise, when exactly one of isStartHandle and crossed is true, the end is chosen only
        // if offset is past endOffset; when both or neither are true, the end is chosen once
        // offset reaches start. With start 10, end 15 and offset 12, the first rule gives start
        // and the second gives end.
        return selectionManager.anchorFor((isStartHandle ^ crossed ? offset > endOffset : offset >= start) ? endOffset : start);
    }
}
