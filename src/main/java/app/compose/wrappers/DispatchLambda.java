/*
 * Compose content lambda that keeps five captured values in untyped slots, together with an index.
 * On invoke it casts the slots back and calls the composable that the index picks. The constructor
 * here sets index 4, so invoke calls AvatarSelectionScreen.showAvatarSelectionContent with the
 * values in the constructor's parameter order and returns Unit. The constructor and each invoke
 * case must agree on which slot holds what.
 */
package app.compose.wrappers;

public final class DispatchLambda implements kotlin.jvm.functions.Function2 {

    // Selects which composable invoke() renders.
    public final int index;

    /**
     * Slots follow role, not position: third holds the String variant, fourth the second Function0
     * and fifth the Function1, which is the layout case 4 casts back.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public DispatchLambda(
        kotlin.jvm.functions.Function0 clickAction,
        app.privovan.result.Result result,
        kotlin.jvm.functions.Function1 fallback,
        kotlin.jvm.functions.Function0 actionClick,
        String variant,
        int changed
    ) {
        this.index = 4;
        this.first = clickAction;
        this.second = result;
        this.fifth = fallback;
        this.fourth = actionClick;
        this.third = variant;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (index) {
            case 4: {
                kotlin.jvm.functions.Function0 state = (kotlin.jvm.functions.Function0)first;
                app.privovan.result.Result result = (app.privovan.result.Result)second;
                kotlin.jvm.functions.Function1 eventDispatcher = (kotlin.jvm.functions.Function1)fifth;
                kotlin.jvm.functions.Function0 loadData = (kotlin.jvm.functions.Function0)fourth;
                String errorContent = (String)third;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)composer;
                int $changed = (Integer)changed;
                x70.AvatarSelectionScreen.showAvatarSelectionContent(state, result, eventDispatcher, loadData, errorContent, $composer, app.state.Composables2.changedFlags(1));
                break;
            }
            // The other kinds and the default (ContentScreen) wait in DispatchLambdaWaiting.java:
            // until each comes back, it throws.
            default:
                throw new kotlin.NotImplementedError("DispatchLambda kind " + index);
        }
        return kotlin.Unit.INSTANCE;
    }
}
