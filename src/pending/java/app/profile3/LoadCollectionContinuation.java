/*
 * Coroutine body that passes the view model's navigator result into its loading holder. It is
 * called as a two-argument function with a CoroutineScope and a continuation. invoke first builds
 * a fresh instance through create, then runs invokeSuspend with Unit. The kind field selects a
 * switch branch, and create gives the new instance the same kind as the one it was built from.
 */
package app.profile3;

public final class LoadCollectionContinuation extends so.i_2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ProfileViewModel viewModel;

    public LoadCollectionContinuation(ProfileViewModel profileViewModel, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // Rethrows when the resumed value carries a failure, so the update runs only on a
                // normal start.
                kotlin.ResultKt.throwOnFailure(obj);
                // Calls navigator.invoke() once and passes its result to loading.i. Nothing here
                // suspends, so the body ends in one step and returns Unit.
                this.viewModel.loading.i(this.viewModel.navigator.invoke());
                return kotlin.Unit.INSTANCE;
            default:
                Object coroutineSingletons2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                this.viewModel.loading.i(this.viewModel.navigator.invoke());
                return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The copy keeps this.viewModel and takes the new continuation, so the state it
                // updates is the same view model's.
                return new LoadCollectionContinuation(this.viewModel, continuation, 0);
            default:
                return new LoadCollectionContinuation(this.viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (i) {
            case 0:
                LoadCollectionContinuation loadCollectionContinuation = (LoadCollectionContinuation) create((kotlinx.coroutines.CoroutineScope) obj, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // Runs the new instance at once with Unit as the resumed value. It returns Unit
                // whatever invokeSuspend returned.
                loadCollectionContinuation.invokeSuspend(unit);
                return unit;
            default:
                LoadCollectionContinuation loadCollectionContinuation2 = (LoadCollectionContinuation) create((kotlinx.coroutines.CoroutineScope) obj, continuation);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                loadCollectionContinuation2.invokeSuspend(unit2);
                return unit2;
        }
    }
}
