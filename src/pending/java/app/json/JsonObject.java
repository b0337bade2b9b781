/*
 * Represents a JSON object as an OrderedTreeMap of members. Two objects are equal exactly when
 * their member maps are equal, and the hash code comes from the same map, so the two agree.
 */
package app.json;

import internal.OrderedTreeMap;

public final class JsonObject extends JsonElement {
    public final OrderedTreeMap members = new OrderedTreeMap(false);

    @Override
    public final boolean equals(Object obj) {
      boolean z;
       // The same instance is equal at once. Anything that is not a JsonObject, null included, is
       // unequal.
       if (obj != this) {
           if (obj instanceof JsonObject) {
               z = ((JsonObject) obj).members.equals(this.members);
           } else {
               z = false;
           }
           if (z) {
               return true;
           }
           return false;
       }
       return true;
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }
}
