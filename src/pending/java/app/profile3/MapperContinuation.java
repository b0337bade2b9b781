/*
 * Continuation used while ContentLoader.loadContent suspends. It stores the page, the last resumed
 * result and the state-machine label between resumptions.
 */
package app.profile3;

import app.privovan.result.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapperContinuation extends ContinuationImpl {
    public Result page;
    public Object result;
    public int label;
    public final ContentLoader loader;

    public MapperContinuation(ContentLoader contentLoader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = contentLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumption, then re-enters loadContent with this
        // same continuation and a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadContent(null, this);
    }
}
