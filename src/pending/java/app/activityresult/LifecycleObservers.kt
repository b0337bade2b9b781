/*
 * Pairs a lifecycle with an observer list; unregister removes each observer from that lifecycle
 * and then clears the list.
 */
package app.activityresult

import androidx.lifecycle.q_2
import androidx.lifecycle.u_2
import java.util.ArrayList

class LifecycleObservers(val lifecycle: q_2) {
    val observers: ArrayList<u_2> = ArrayList<u_2>()
}
