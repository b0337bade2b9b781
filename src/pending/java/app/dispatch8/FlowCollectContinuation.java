package app.dispatch8;

import profile.sync.ProfileSyncCollector;

public final class FlowCollectContinuation extends so.c_2 {
    /**
     * Saved across a suspension of collectChangedKeys and restored on resume.
     */
    public int[] versions;
    public Object result;
    public int label;
    public final ProfileSyncCollector owner;

    public FlowCollectContinuation(ProfileSyncCollector owner, qo.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectChangedKeys(null, this);
    }
}
