/*
 * Suspension frame for GeneralUtils.awaitAndDispatch on a RepositoryCaches. Its fields hold the
 * metadata entity, five lists, an iterator, counters and a long total, all of which must survive
 * each suspension. invokeSuspend stores the resumed value, sets the sign bit of state and calls
 * awaitAndDispatch again with repo, null and this frame.
 */
package app.post2;

import app.continuation2.GeneralUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCountContinuation extends ContinuationImpl {
    public long total;

    public PostMetadataEntity metadata;

    public List clickAreas;

    public List objectives;

    public List answers;

    public List names;

    public List images;

    public Iterator iterator;

    public int index;
    public int count;
    public RepositoryCaches source;
    public final RepositoryCaches repo;

    public int state;
    public Object result;

    public RepositoryCountContinuation(RepositoryCaches repositoryCaches, Continuation continuation) {
        super(continuation);
        this.repo = repositoryCaches;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Only the sign bit is added; for example, state 3 becomes -2147483645.
        this.state |= Integer.MIN_VALUE;
        return GeneralUtils.awaitAndDispatch(this.repo, null, this);
    }
}
