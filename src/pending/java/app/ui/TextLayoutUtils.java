/*
 * Helpers for text hit testing and selection: code point classes, a bidi boundary test, and
 * mapping a pointer position to a line and character offset. Points travel as longs with the x
 * float bits in the high 32 bits and y in the low 32, as packPoint builds them. getSelectionRange
 * calls getCharOffset once per handle and merges the two packed ranges.
 */
package app.ui;

import android.graphics.PointF;

public abstract class TextLayoutUtils {
    public static final boolean isBiDiBoundary(f3.l0_2 layoutResult, int offset) {
        f3.o_2 paragraph = layoutResult.b;
        int line = paragraph.d(offset);
        // Unless offset equals layoutResult.g(line) or paragraph.c(line, false), this compares a
        // at offset and offset - 1; at either of those offsets it compares h(offset) with
        // a(offset).
        return (offset != layoutResult.g(line) && offset != paragraph.c(line, false)) ? layoutResult.a(offset) != layoutResult.a(offset + (-1)) : layoutResult.h(offset) != layoutResult.a(offset);
    }

    public static final boolean isWhitespaceOrNbsp(int codePoint) {
        // 160 is U+00A0 no-break space, which Character.isWhitespace rejects.
        return Character.isWhitespace(codePoint) || codePoint == 160;
    }

    public static final boolean isSeparator(int codePoint) {
        if (!isWhitespaceOrNbsp(codePoint)) {
            return false;
        }
        int charType = Character.getType(codePoint);
        // Types 13 and 14 are LINE_SEPARATOR and PARAGRAPH_SEPARATOR and 10 is a line feed, so a
        // space gives true and a newline false.
        return (charType == 14 || charType == 13 || codePoint == 10) ? false : true;
    }

    public static final boolean isPunctuation(int codePoint) {
        int charType = Character.getType(codePoint);
        // The seven Character punctuation categories: connector, dash, start, end, other, initial
        // quote and final quote.
        return charType == 23 || charType == 20 || charType == 22 || charType == 30 || charType == 29 || charType == 24 || charType == 21;
    }

    public static final int findLineAt(f3.o_2 paragraph, long offset, v2.v2_2 touchSlop) {
        float touchSlopEdge = touchSlop != null ? touchSlop.h() : 0.0f;
        int lineTop = (paragraph.e(Float.intBitsToFloat((int) (offset & 4294967295L))));
        float yTop = paragraph.f(lineTop);
        float yBottom = paragraph.b(lineTop);
        // Rejects a y outside the line's f to b band widened by the slop on both sides; with slop
        // 8, f 100 and b 120, y 95 passes and y 130 gives -1.
        if ((Float.intBitsToFloat((int) (offset & 4294967295L)) < yTop - touchSlopEdge) || (Float.intBitsToFloat((int) (offset & 4294967295L)) > yBottom + touchSlopEdge)) {
            return -1;
        }
        // x must lie between -slop and paragraph.d + slop, else -1.
        return (Float.intBitsToFloat((int) (offset >> 32)) < (-touchSlopEdge)) || (Float.intBitsToFloat((int) (offset >> 32)) > paragraph.d + touchSlopEdge) ? -1 : lineTop;
    }

    public static final int getOffsetForPosition(q0.p0_2 state, long position, v2.v2_2 touchSlop) {
        q0.i1_2 layoutResult = state.d();
        if (layoutResult != null) {
            f3.o_2 paragraph = layoutResult.a.b;
            s2.y_2 coordinates = state.c();
            if (coordinates != null) {
                long localPosition = coordinates.G(position);
                int lineIndex = findLineAt(paragraph, localPosition, touchSlop);
                if (lineIndex != -1) {
                    float lineTop = paragraph.f(lineIndex);
                    // The lookup uses the middle of the line's band for y; f 100 and b 120 give
                    // 110.
                    return paragraph.g(b2.b_2.a((paragraph.b(lineIndex) + lineTop) / 2.0F, 1, localPosition));
                }
            }
        }
        return -1;
    }

    public static final long packPoint(PointF point) {
        // Without the mask a negative y's raw bits would sign-extend and overwrite x in the high
        // half.
        return ((long) Float.floatToRawIntBits(point.x) << 32) | (Float.floatToRawIntBits(point.y) & 4294967295L);
    }

    /**
     * If either handle maps to f3.o0_2.b, that value is returned. The start is the lower of the
     * two ranges' starts and the end the higher of their ends.
     */
    public static final long getSelectionRange(q0.p0_2 state, b2.c_2 startHandlePosition, b2.c_2 endHandlePosition, int offsetMapping) {
        long startRange = getCharOffset(state, startHandlePosition, offsetMapping);
        if (f3.o0_2.c(startRange)) {
            return f3.o0_2.b;
        }
        long endRange = getCharOffset(state, endHandlePosition, offsetMapping);
        if (f3.o0_2.c(endRange)) {
            return f3.o0_2.b;
        }
        // Example: ranges packed as (5, 9) and (2, 7) give start min(5, 2) = 2 and end max(7, 9) =
        // 9.
        int start = (int) (startRange >> 32);
        int iMin = Math.min(start, (int) (endRange >> 32));
        int end = (int) (endRange & 4294967295L);
        return y9.d0_2.e(iMin, Math.max(end, (int) (startRange & 4294967295L)));
    }

    public static final long getCharOffset(q0.p0_2 state, b2.c_2 point, int offsetMapping) {
        q0.i1_2 layoutResult = state.d();
        f3.o_2 paragraph = layoutResult != null ? layoutResult.a.b : null;
        s2.y_2 coordinates = state.c();
        if (paragraph == null || coordinates == null) {
            return f3.o0_2.b;
        }
        return paragraph.h(point.h(coordinates.G(0L)), offsetMapping, f3.j0_2.b);
    }
}
