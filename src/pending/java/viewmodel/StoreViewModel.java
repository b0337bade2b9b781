package viewmodel;

import androidx.lifecycle.ViewModel;

import arrays.SparseObjectArray;

public class StoreViewModel extends ViewModel {
    /**
     * A single shared factory, since every instance it builds is identical.
     */
    public static final ViewModelFactory FACTORY = new ViewModelFactory();
    public final SparseObjectArray entries = new SparseObjectArray(0);

    @Override
    public final void J0() {
        SparseObjectArray sparseArray = this.entries;
        // No stored value can be of the expected entry type, so any entry fails the cast
        if (sparseArray.size() > 0) {
            sparseArray.valueAt(0).getClass();
            throw new ClassCastException();
        }
        // Null every used slot so the array keeps no references, then reset it to empty with no
        // pending compaction.
        int size = sparseArray.size;
        Object[] objArr = sparseArray.array;
        for (int i3 = 0; i3 < size; i3++) {
            objArr[i3] = null;
        }
        sparseArray.size = 0;
        sparseArray.garbage = false;
    }
}
