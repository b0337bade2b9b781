/*
 * Base for read-only collections: every mutating method throws UnsupportedOperationException, and
 * subclasses supply contains, size, iteration and fillArray. Stream, spliterator and forEach calls
 * route to the j$ default helpers, and the java.util versions wrap the j$ ones. toArray either
 * copies a subclass's backing array range directly or sizes an array and lets fillArray write the
 * elements into it.
 */
package tagmanager;

import j$.lang.Iterable$_CC;
import j$.util.Collection;
import j$.util.Collection$_CC;
import j$.util.Spliterator$Wrapper;
import j$.util.Spliterators;
import j$.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Stream;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable, Collection {
  public static final Object[] EMPTY_ARRAY = new Object[0];

  public ImmutableCollection() {}

  @Override
  public abstract boolean contains(Object object);

  /**
   * toArray calls this with an array at least size() long to receive the elements.
   */
  public abstract int fillArray(Object[] array);

  @Override
  public final boolean add(Object object) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(java.util.Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  public int getEnd() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void forEach(Consumer consumer) {
    Iterable$_CC.$default$forEach(this, consumer);
  }

  public int getStart() {
    throw new UnsupportedOperationException();
  }

  /**
   * Null means there is no backing array; a subclass that returns one must also override getStart
   * and getEnd, which otherwise throw.
   */
  public Object[] getBackingArray() {
    return null;
  }

  @Override
  public Stream parallelStream() {
    return Stream$Wrapper.convert(parallelStream_2());
  }

  @Override
  public final boolean remove(Object object) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean removeAll(java.util.Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean removeIf(Predicate predicate) {
    return Collection$_CC.$default$removeIf(this, predicate);
  }

  @Override
  public final boolean retainAll(java.util.Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Spliterator spliterator() {
    return Spliterator$Wrapper.convert(spliterator_2());
  }

  @Override
  public Stream stream() {
    return Stream$Wrapper.convert(stream_2());
  }

  @Override
  public Object[] toArray(IntFunction function) {
    return Collection$_CC.$default$toArray(this, function);
  }

  @Override
  public j$.util.stream.Stream parallelStream_2() {
    return Collection$_CC.$default$parallelStream(this);
  }

  @Override
  public final j$.util.Spliterator spliterator_2() {
    // 1296 is ORDERED (16) plus NONNULL (256) plus IMMUTABLE (1024) in Spliterator characteristic
    // bits.
    return Spliterators.spliterator((java.util.Collection) this, 1296);
  }

  @Override
  public j$.util.stream.Stream stream_2() {
    return Collection$_CC.$default$stream(this);
  }

  @Override
  public final Object[] toArray() {
    // For an empty collection the length-0 EMPTY_ARRAY fits exactly, so that shared array itself
    // is returned.
    return this.toArray(EMPTY_ARRAY);
  }

  @Override
  public final Object[] toArray(Object[] array) {
    // Throws NullPointerException for a null array before size is read.
    array.getClass();
    int size = size();

    if (array.length < size) {
      Object[] backing = getBackingArray();
      if (backing != null) {
        // Copies elements start to end of the backing array into a new array of the caller's array
        // type, skipping fillArray.
        return Arrays.copyOfRange(backing, getStart(), getEnd(), array.getClass());
      }

      Object[] result = array;
      if (array.length != 0) {
        // Trimming then growing keeps the caller's component type, so a String[1] for size 3
        // becomes a new String[3].
        result = Arrays.copyOf(array, 0);
      }
      result = Arrays.copyOf(result, size);
      array = result;

    } else if (array.length > size) {
      // Marks the end of the elements with null in an oversized caller array, as the Collection
      // contract asks.
      array[size] = null;
    }

    fillArray(array);

    return array;
  }
}
