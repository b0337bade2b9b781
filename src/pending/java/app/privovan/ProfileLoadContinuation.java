/*
 * Suspension frame for ProfileResourceWorker.loadProfileResources that carries a list, a name, two
 * maps, an iterator, a Profile and three counters across suspensions. invokeSuspend stores the
 * resumed value, sets the sign bit of state and calls loadProfileResources again with worker and
 * this frame.
 */
package app.privovan;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.garnolin.donaldduck.domain.profile.overview.Profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public List list;
    public String name;
    public Map map;
    public Iterator iterator;
    public Map cache;
    public Profile profile;
    public int index;
    public int count;
    public int size;

    public final ProfileResourceWorker worker;

    public ProfileLoadContinuation(ProfileResourceWorker resourceWorker, Continuation continuation) {
        super(continuation);
        this.worker = resourceWorker;
    }

    public int state;
    public Object result;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return ProfileResourceWorker.loadProfileResources(worker, this);
    }
}
