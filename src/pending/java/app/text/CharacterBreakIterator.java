/*
 * Steps between character boundaries with java.text.BreakIterator's character instance, set on the
 * String form of the text.
 */
package app.text;

import app.ui.c6_2;

import java.text.BreakIterator;

public final class CharacterBreakIterator extends c6_2 {
   public final BreakIterator iterator;

   public CharacterBreakIterator(CharSequence text) {
      BreakIterator breakIterator = BreakIterator.getCharacterInstance();
      breakIterator.setText(text.toString());
      this.iterator = breakIterator;
   }

   @Override
   public final int f(int offset) {
      // following returns the next boundary after offset, or BreakIterator.DONE when none remains.
      return this.iterator.following(offset);
   }

   @Override
   public final int h(int offset) {
      // preceding returns the boundary before offset, or DONE when offset is already at the start.
      return this.iterator.preceding(offset);
   }
}
