/*
 * Set view that answers membership from a map and iteration from a list, and always reports size
 * 1.
 */
package app.util3;

import java.util.Iterator;

public final class SingletonKeySet extends ee.b0_2 {
   public final transient ee.i0_2 backingMap;
   public final transient ProfileOverviewViewModel backingList;

   public SingletonKeySet(ee.i0_2 map, ProfileOverviewViewModel list) {
      this.backingMap = map;
      this.backingList = list;
   }

   @Override
   public final boolean contains(Object value) {
      boolean found;
      if(this.backingMap.get(value) != null) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final int d(int offset, Object[] target) {
      return this.backingList.d(offset, target);
   }

   @Override
   public final Iterator iterator() {
      return this.backingList.listIterator(0);
   }

   @Override
   public final int size() {
      return 1;
   }
}
