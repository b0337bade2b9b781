/*
 * Presents an h_2 as Android's SegmentFinder by forwarding each boundary query unchanged: next end
 * goes to e, next start to b, previous end to c and previous start to d.
 */
package app.text;

import android.text.SegmentFinder;

import app.holder2.h_2;

public final class SegmentFinderAdapter extends SegmentFinder {
   public final h_2 delegate;

   public SegmentFinderAdapter(h_2 finder) {
      super();
      this.delegate = finder;
   }

   public final int nextEndBoundary(int offset) {
      return this.delegate.e(offset);
   }

   public final int nextStartBoundary(int offset) {
      return this.delegate.b(offset);
   }

   public final int previousEndBoundary(int offset) {
      return this.delegate.c(offset);
   }

   public final int previousStartBoundary(int offset) {
      return this.delegate.d(offset);
   }
}
