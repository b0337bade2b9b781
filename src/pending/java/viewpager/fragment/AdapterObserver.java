/*
 * Adapter observer with two modes, picked by kind. With kind 0 the target is a
 * FragmentPageSelector, and every callback ends in a, which forces a page selection. With any
 * other kind the target is a RecyclerView. In that mode a calls k(null), sets L0.f and calls
 * b0(true). Each of b, c, d and e adds one typed update to the list in the view's helper I, and
 * schedules processing when that update is the first in the list.
 */
package viewpager.fragment;

import androidx.recyclerview.widget.RecyclerView;

import b6.w_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import r8.r0_2;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

public final class AdapterObserver extends AdapterDataObserver {
    public final int kind;
    public final Object target;

    public AdapterObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                ((FragmentPageSelector) this.target).selectPage(true);
                return;
            // Kinds other than 0 cast target to RecyclerView, so any other target object fails
            // here with ClassCastException.
            default:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                recyclerView.L0.f = true;
                recyclerView.b0(true);
                // Layout is requested only when the helper's i() returns false.
                if (!recyclerView.I.i()) {
                    recyclerView.requestLayout();
                    return;
                }
                return;
        }
    }

    @Override
    public final void b(int i, int i2) {
        switch (this.kind) {
            case 0:
                a();
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                w_2 helper = recyclerView.I;
                ArrayList arrayList = (ArrayList) helper.c;
                // A count below 1 records nothing; for example, b(5, 0) returns without touching
                // the helper.
                if (i2 >= 1) {
                    // j receives a type tag: 4 here, 1 in c, 2 in e and 8 in d. The same tag is
                    // ORed into helper.a, so a b call and then a c call on a zeroed field leave it
                    // at 5.
                    arrayList.add(helper.j(4, i, i2));
                    helper.a |= 4;
                    // Only the update that brings the list to size 1 calls scheduleUpdate; later
                    // updates just join the list.
                    if (arrayList.size() == 1) {
                        scheduleUpdate();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void c(int i, int i2) {
        switch (this.kind) {
            case 0:
                a();
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                w_2 helper = recyclerView.I;
                ArrayList arrayList = (ArrayList) helper.c;
                if (i2 >= 1) {
                    arrayList.add(helper.j(1, i, i2));
                    helper.a |= 1;
                    if (arrayList.size() == 1) {
                        scheduleUpdate();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void d(int i, int i2) {
        switch (this.kind) {
            case 0:
                a();
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                w_2 helper = recyclerView.I;
                ArrayList arrayList = (ArrayList) helper.c;
                // d has no count check. It skips equal ints instead, so d(3, 3) records nothing.
                if (i == i2) {
                    return;
                }
                arrayList.add(helper.j(8, i, i2));
                helper.a |= 8;
                if (arrayList.size() == 1) {
                    scheduleUpdate();
                    return;
                }
                return;
        }
    }

    @Override
    public final void e(int i, int i2) {
        switch (this.kind) {
            case 0:
                a();
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                w_2 helper = recyclerView.I;
                ArrayList arrayList = (ArrayList) helper.c;
                if (i2 >= 1) {
                    arrayList.add(helper.j(2, i, i2));
                    helper.a |= 2;
                    if (arrayList.size() == 1) {
                        scheduleUpdate();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public void scheduleUpdate() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // Posts the view's runnable M on the next animation frame only when the static flag j1 and
        // the view's a0 and W are all true. Otherwise it sets h0 and requests a layout.
        if (RecyclerView.j1 && recyclerView.a0 && recyclerView.W) {
            r0_2 updateRunnable = recyclerView.M;
            WeakHashMap weakHashMap = u4.r0_2.a;
            recyclerView.postOnAnimation(updateRunnable);
            return;
        }
        recyclerView.h0 = true;
        recyclerView.requestLayout();
    }
}
