/*
 * Finds cursor positions with TextPaint.getTextRunCursor, using the whole text as context and
 * treating the run as left-to-right.
 */
package app.text;

import android.text.TextPaint;

import app.ui.c6_2;

public final class TextPaintCursor extends c6_2 {
   public final TextPaint paint;
   public final CharSequence text;

   public TextPaintCursor(CharSequence text, TextPaint paint) {
      this.text = text;
      this.paint = paint;
   }

   @Override
   public final int f(int offset) {
      CharSequence sequence = this.text;
      // Option 0 is Paint.CURSOR_AFTER, which gives the next valid cursor position after offset.
      return this.paint.getTextRunCursor(sequence, 0, sequence.length(), false, offset, 0);
   }

   @Override
   public final int h(int offset) {
      CharSequence sequence = this.text;
      // Option 2 is Paint.CURSOR_BEFORE, which gives the previous valid cursor position before
      // offset.
      return this.paint.getTextRunCursor(sequence, 0, sequence.length(), false, offset, 2);
   }
}
