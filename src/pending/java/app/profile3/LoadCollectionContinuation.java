package app.profile3;

/**
 * Suspend block selected by kind. Both kinds run the same body.
 */
public final class LoadCollectionContinuation extends so.i_2 implements bp.n_2 {
    public final int kind;
    public final ProfileViewModel viewModel;

    public LoadCollectionContinuation(ProfileViewModel profileViewModel, qo.c_2 continuation, int i) {
        // The 2 is the arity and matches the two arguments taken by invoke.
        super(2, continuation);
        this.kind = i;
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Both branches push the value returned by navigator.invoke() into loading.
        switch (this.kind) {
            case 0:
                ro.a_2 coroutineSingletons = ro.a_2.COROUTINE_SUSPENDED;
                v2.o0_2.C(obj);
                this.viewModel.loading.i(this.viewModel.navigator.invoke());
                return lo.b0_2.a;
            default:
                ro.a_2 coroutineSingletons2 = ro.a_2.COROUTINE_SUSPENDED;
                v2.o0_2.C(obj);
                this.viewModel.loading.i(this.viewModel.navigator.invoke());
                return lo.b0_2.a;
        }
    }

    @Override
    public final qo.c_2 create(Object obj, qo.c_2 continuation) {
        switch (this.kind) {
            case 0:
                return new LoadCollectionContinuation(this.viewModel, continuation, 0);
            default:
                return new LoadCollectionContinuation(this.viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        qo.c_2 continuation = (qo.c_2) obj2;
        switch (i) {
            case 0:
                LoadCollectionContinuation loadCollectionContinuation = (LoadCollectionContinuation) create((fs.c0_2) obj, continuation);
                lo.b0_2 unit = lo.b0_2.a;
                loadCollectionContinuation.invokeSuspend(unit);
                return unit;
            default:
                LoadCollectionContinuation loadCollectionContinuation2 = (LoadCollectionContinuation) create((fs.c0_2) obj, continuation);
                lo.b0_2 unit2 = lo.b0_2.a;
                loadCollectionContinuation2.invokeSuspend(unit2);
                return unit2;
        }
    }
}
