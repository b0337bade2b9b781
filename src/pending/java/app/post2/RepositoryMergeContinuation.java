/*
 * Suspension frame for GeneralUtils.fetchItemDetails. Its fields hold the lists, PostInfoEntity
 * values, a click area, collections and counters that must live across suspensions. invokeSuspend
 * stores the resumed value, sets the sign bit of state and calls fetchItemDetails again with repo,
 * null and this frame.
 */
package app.post2;

import app.continuation2.GeneralUtils;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryMergeContinuation extends ContinuationImpl {

    public List items;

    public PostInfoEntity info;

    public List nextItems;

    public PostInfoEntity nextInfo;

    public PostInfoEntity currentInfo;

    public PostClickAreaEntity clickArea;


    public List pendingItems;

    public Collection results;

    public Collection collection;

    public Object value;

    public int index;
    public int count;

    public final RepositoryCaches repo;

    public int state;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // state 1 becomes -2147483647 here, because only the sign bit is added.
        this.state |= Integer.MIN_VALUE;
        return GeneralUtils.fetchItemDetails(this.repo, null, this);
    }

    public RepositoryMergeContinuation(RepositoryCaches repositoryCaches, Continuation continuation) {
        super(continuation);
        this.repo = repositoryCaches;
    }
}
