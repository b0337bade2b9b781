/*
 * Produces a Bundle for saved state, with kind picking the source type. Kind 0 defers to p_2.f.
 * Kind 1 first writes the current values of two registries of an a6.c_2 into it through r, then
 * turns its map E into key-value pairs for mi0.g_2.q. Any other kind copies a map of lists into a
 * Bundle as parcelable array lists.
 */
package app.lifecycle;

import android.os.Bundle;

import app.lifecycle.p_2;

import app.auth2.d1_2;
import app.auth2.o0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class BundleSaver implements y8.d_2 {

  // Selects which source is saved.
  public final int kind;
  public final Object source;

  public BundleSaver(int i, Object obj) {
    this.kind = i;
    this.source = obj;
  }

  @Override
  public final Bundle a() {
    switch (kind) {
      case 0:
        return p_2.f((p_2) this.source);
      case 1: {
        a6.c_2 savedState = (a6.c_2) this.source;
        // Runs before E is read, so anything r records in E is included in the bundle.
        for (Map.Entry entry : (Set<Map.Entry>) mo.d0_2.N((LinkedHashMap) savedState.H).entrySet()) {
          savedState.r((String) entry.getKey(), ((d1_2) (o0_2) entry.getValue()).getValue());
        }
        // Each value here is another y8.d_2 provider, so its own a() result is written under the
        // same key.
        for (Map.Entry entry : (Set<Map.Entry>) mo.d0_2.N((LinkedHashMap) savedState.F).entrySet()) {
          savedState.r((String) entry.getKey(), ((y8.d_2) entry.getValue()).a());
        }
        Map map = (LinkedHashMap) savedState.E;
        Pair[] pairs;
        // An empty map yields a zero-length array, so q still gets called and builds its bundle
        // from no pairs.
        if (map.isEmpty()) {
          pairs = new Pair[0];
        } else {
          ArrayList arrayList = new ArrayList(map.size());
          for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            Object obj = entry.getValue();
            arrayList.add(new Pair(str, obj));
          }
          pairs = (Pair[]) arrayList.toArray(new Pair[0]);
        }
        return mi0.g_2.q((Pair[]) Arrays.copyOf(pairs, pairs.length));
      }
      default: {
        Map parcelableLists = ((s1.i_2) this.source).b();
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) parcelableLists.entrySet()) {
          String key = (String) entry.getKey();
          List list = (List) entry.getValue();
          // An ArrayList is stored as it is; any other List is copied into a new ArrayList, since
          // putParcelableArrayList needs that type.
          bundle.putParcelableArrayList(key, list instanceof ArrayList ? (ArrayList) list : new ArrayList(list));
        }
        return bundle;
      }
    }
  }
}
