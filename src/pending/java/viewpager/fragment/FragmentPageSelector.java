/*
 * Does two separate jobs depending on which constructor built it, and keeps its inputs in the same
 * loosely typed fields. Built from an adapter, selectPage puts the pager's current fragment in
 * RESUMED and caps every other active fragment at STARTED, all in one transaction, and records the
 * chosen item id in lastSelectedId. For that path, secondLayer must already hold the ViewPager2,
 * because the adapter constructor does not set it. Built with six arguments, a() casts the same
 * fields back to a source, id, descriptor, two layers and an image, nests them into builders and
 * returns a j_2.
 */
package viewpager.fragment;

import app.coroutines.u_2;

import animation.f_2;

import android.graphics.Bitmap;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle.State;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.coroutines2.j_2;

import app.util3.ah_2;
import app.util3.gc_2;
import app.util3.hc_2;
import app.util3.qb;
import app.util3.rb_2;
import app.util3.tc_2;
import app.util3.vb_2;
import app.util3.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.n_2;

import ld.a0_2;

import v.s_2;

import wj.e_2;

import app.holder2.h_2;

public final class FragmentPageSelector implements ah_2 {
    public Object firstLayer;
    public final Object owner;
    public Object secondLayer;
    public Object source;
    public Object descriptor;
    public long lastSelectedId;

    /**
     * Requires the RecyclerView's direct parent to be a ViewPager2, and throws
     * IllegalStateException naming the actual parent otherwise.
     */
    public static ViewPager2 findViewPager(RecyclerView view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    public FragmentPageSelector(e_2 source, long lastSelectedId, hc_2 descriptor, x_2 firstLayer, x_2 secondLayer, xj.a_2 owner) {
        this.source = source;
        this.lastSelectedId = lastSelectedId;
        this.descriptor = descriptor;
        this.firstLayer = firstLayer;
        this.secondLayer = secondLayer;
        this.owner = owner;
    }

    public FragmentPageSelector(g60.a_2 adapter) {
        this.owner = adapter;
        // No current item equals -1, so the first eligible call always gets past the
        // unchanged-item check.
        this.lastSelectedId = -1L;
    }

    public void selectPage(boolean force) {
        g60.a_2 adapter = (g60.a_2) this.owner;
        n3.f_2 dispatcher = adapter.j;
        s_2 fragments = adapter.f;
        FragmentManager fragmentManager = adapter.e;
        // Stops while the manager's Q() is true, while the pager is not idle (scroll state other
        // than 0), or while the fragment map's i() is true.
        if (fragmentManager.Q() || ((ViewPager2) this.secondLayer).getScrollState() != 0 || fragments.i()) {
            return;
        }
        long currentItem = ((ViewPager2) this.secondLayer).getCurrentItem();
        // Items at index 3 or above are ignored. An unchanged item, such as item 1 with
        // lastSelectedId 1, is handled again only when force is true, which is what the observer
        // passes.
        if (currentItem >= 3 || (currentItem == this.lastSelectedId && !force)) {
            return;
        }
        Fragment currentFragment = (Fragment) fragments.e(currentItem);
        // Stops unless a fragment exists for the current item and its q() returns true.
        if (currentFragment == null || !currentFragment.q()) {
            return;
        }
        // Stored before the loop, because the loop compares each fragment's key against it.
        this.lastSelectedId = currentItem;
        fragmentManager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        ArrayList arrayList = new ArrayList();
        Fragment selectedFragment = null;
        for (int i = 0; i < fragments.n(); i++) {
            long k = fragments.k(i);
            Fragment fragment = (Fragment) fragments.p(i);
            // Only fragments whose q() is true are touched. Each one whose key differs is capped
            // at STARTED, and i0 is set to whether the key matches the selected id.
            if (fragment.q()) {
                if (k != this.lastSelectedId) {
                    transaction.l(fragment, State.STARTED);
                    dispatcher.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = ((CopyOnWriteArrayList) dispatcher.F).iterator();
                    if (it.hasNext()) {
                        throw u_2.k(it);
                    }
                    arrayList.add(arrayList2);
                } else {
                    selectedFragment = fragment;
                }
                fragment.i0 = k == this.lastSelectedId;
            }
        }
        // The selected fragment is raised to RESUMED in the same transaction after the others are
        // capped.
        if (selectedFragment != null) {
            transaction.l(selectedFragment, State.RESUMED);
            dispatcher.getClass();
            ArrayList arrayList3 = new ArrayList();
            Iterator it2 = ((CopyOnWriteArrayList) dispatcher.F).iterator();
            if (it2.hasNext()) {
                throw u_2.k(it2);
            }
            arrayList.add(arrayList3);
        }
        // The transaction is committed through g() only when it holds operations. The collected
        // batches are then handed to n3.f_2.Q in reverse order.
        if (!transaction.c.isEmpty()) {
            transaction.g();
            Collections.reverse(arrayList);
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                dispatcher.getClass();
                n3.f_2.Q((List) it3.next());
            }
        }
    }

    @Override
    public j_2 a() {
        e_2 syncExecutor = (e_2) this.source;
        long id = this.lastSelectedId;
        hc_2 descriptorValue = (hc_2) this.descriptor;
        x_2 baseLayer = (x_2) this.firstLayer;
        x_2 targetLayer = (x_2) this.secondLayer;
        xj.a_2 image = (xj.a_2) this.owner;
        f_2 builder = new f_2(6);
        f_2 optionsBuilder = new f_2(5);
        // Clears the sign bit so the stored id is never negative; for example, -1 becomes
        // Long.MAX_VALUE.
        optionsBuilder.F = id & Long.MAX_VALUE;
        optionsBuilder.G = descriptorValue;
        optionsBuilder.H = e_2.j;
        optionsBuilder.J = optionsBuilder.I = Boolean.TRUE;
        builder.F = new vb_2(optionsBuilder);
        builder.G = wj.a_2.a(syncExecutor.d);
        builder.H = baseLayer.i();
        builder.I = targetLayer.i();
        // The image's d field holds a format code. Code -1 takes the size from the bitmap's
        // allocation byte count, and any code not handled in these branches counts as 0 bytes.
        int format = image.d;
        int allocationByteCount;
        if (format == -1) {
            Bitmap bitmap = image.a;
            a0_2.g(bitmap);
            allocationByteCount = bitmap.getAllocationByteCount();
        } else {
            if (format == 17 || format == 842094169) {
                a0_2.g(null);
                throw null;
            }
            if (format == 35) {
                a0_2.g(null);
                throw null;
            }
            allocationByteCount = 0;
        }
        h_2 imageBuilder = new h_2(17);
        // Maps the image format code to its enum value
        qb imageFormat = qb.UNKNOWN_FORMAT;
        // Code -1 maps to BITMAP; a code without a branch here keeps UNKNOWN_FORMAT.
        if (format == -1) {
            imageFormat = qb.BITMAP;
        } else if (format == 35) {
            imageFormat = qb.YUV_420_888;
        } else if (format == 842094169) {
            imageFormat = qb.YV12;
        } else if (format == 16) {
            imageFormat = qb.NV16;
        } else if (format == 17) {
            imageFormat = qb.NV21;
        }
        imageBuilder.F = imageFormat;
        // The mask keeps the stored byte count non-negative.
        imageBuilder.G = Integer.MAX_VALUE & allocationByteCount;
        builder.J = new rb_2(imageBuilder);
        n_2 eventBuilder = new n_2();
        // The executor's i flag picks the thick or the thin event type.
        eventBuilder.G = syncExecutor.i ? gc_2.TYPE_THICK : gc_2.TYPE_THIN;
        eventBuilder.H = new tc_2(builder);
        return new j_2(eventBuilder, 0);
    }
}
