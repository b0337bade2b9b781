/*
 * A binary min-heap of `TaskRunnable`s ordered by `compareTo`. Each element stores its own slot
 * index and its owning heap, so it can be removed by reference without searching. The size sits in
 * a volatile field that is accessed through an `AtomicIntegerFieldUpdater`. Of these methods, only
 * `remove` locks on the heap. `removeAt` and `siftUp` both rely on `swap` to keep every element's
 * `index` matching its slot.
 */
package app.di2

import app.tasks.HeapOwner
import app.tasks.TaskRunnable
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class IndexedHeap {
  // Read and written only through sizeUpdater, which looks this field up by name.
  @Volatile private var `_size$volatile`: Int = 0
  /**
   * Created lazily with capacity 4 and doubled when full; slots at index size and above hold null.
   */
  @JvmField var items: Array<TaskRunnable?>? = null

  companion object {
    @JvmField
    val sizeUpdater: AtomicIntegerFieldUpdater<IndexedHeap> =
        AtomicIntegerFieldUpdater.newUpdater(IndexedHeap::class.java, "_size\$volatile")
  }

  public fun add(task: TaskRunnable) {
    // Throws unless the runtime object also implements `HeapOwner`.
    task.heap = this as HeapOwner
    var arr: Array<TaskRunnable?>? = items
    if ((arr == null)) {
      arr = arrayOfNulls<TaskRunnable>(4)
      items = arr
    }
    // When full, the array is copied to twice the size: with size 4 the capacity grows to 8.
    if ((sizeUpdater.get(this) >= arr!!.size)) {
      arr = arr.copyOf(sizeUpdater.get(this) * 2)
      items = arr
    }
    val index = sizeUpdater.get(this)
    sizeUpdater.set(this, (index + 1))
    arr[index] = task
    task.index = index
    siftUp(index)
  }

  public fun remove(task: TaskRunnable) {
    synchronized(this) {
      // A task whose `heap` is null has already been detached, so a second `remove` does nothing.
      if ((task.heap != null)) {
        removeAt(task.index)
      }
    }
  }

  /**
   * Moves the last element into slot `i`, restores order by sifting up or down, and then detaches
   * and returns the element left in the freed last slot. Example: with size 5, `removeAt(1)` sets
   * size to 4, swaps slots 1 and 4, repairs slot 1, and returns what is now in slot 4, which is
   * the original element from slot 1.
   */
  public fun removeAt(i: Int): TaskRunnable {
    val arr = items!!
    sizeUpdater.set(this, (sizeUpdater.get(this) - 1))
    if ((i >= sizeUpdater.get(this))) {
    } else {
      swap(i, sizeUpdater.get(this))
      val parent = (i - 1) / 2
      if ((i > 0) && ((arr[i]!!).compareTo(arr[parent]!!) < 0)) {
        swap(i, parent)
        siftUp(parent)
      } else {
        var idx = i
        // Sifts down toward the smaller child, at `2i+1` or `2i+2`, until neither child is
        // smaller.
        while ((idx * 2) + 1 < sizeUpdater.get(this)) {
          var child = (idx * 2) + 1
          if (child + 1 < sizeUpdater.get(this)) {
            if ((arr[child + 1]!!).compareTo(arr[child]!!) < 0) {
              child++
            }
          }
          if ((arr[idx]!!).compareTo(arr[child]!!) > 0) {
            swap(idx, child)
            idx = child
          } else {
            break
          }
        }
      }
    }
    val last = arr[sizeUpdater.get(this)]!!
    // Clearing `heap` and setting the index to -1 marks the task as detached, which makes a later
    // `remove` do nothing.
    last.heap = null
    last.index = -1
    arr[sizeUpdater.get(this)] = null
    return last
  }

  fun siftUp(start: Int) {
    var i = start
    while (true) {
      if (i <= 0) {
        return
      } else {
        val arr = items!!
        val parent = (i - 1) / 2
        // Stops when the parent is less than or equal to the element, so equal elements are not
        // swapped.
        if ((arr[parent]!!).compareTo(arr[i]!!) <= 0) {
          return
        } else {
          swap(i, parent)
          i = parent
        }
      }
    }
  }

  fun swap(i: Int, j: Int) {
    val arr = items!!
    val tmp = arr[j]!!
    arr[i]!!.let {
      arr[j] = it
    }
    tmp.let {
      arr[i] = it
    }
    // Both indices are updated, so each task's `index` always names its current slot.
    arr[i]!!.index = i
    arr[j]!!.index = j
  }

}
