// From src/main/java/app/compose/wrappers/DispatchLambda.java, unchanged: its constructors of kinds
// 0 to 3 and 5 and their invoke cases with the default. They lack `app.lang.KotlinObject` (held
// nowhere), app/ui's ComposeLayoutUtils and SectionListKt (waiting; `app.poll.PollAnswers`,
// `quiz.answers.DuckQuizAnswers`), app/toolbar's DetailHeaderKt (waiting; `app.ui.HeaderState`, held
// nowhere), and the build's PromptDialog and ContentScreen take other arguments (a DatePickerState
// where kind 2 passes a `content.ContentSlot`, held nowhere; a ContentController where the default
// passes an app.audio.player.BooleanStateHolder). Kind 4, the avatar choice's restart, is in.

    public DispatchLambda(
        ui.header.Header action,
        app.illustration.Illustration illustration,
        Object contentInfo,
        androidx.compose.ui.Modifier modifier,
        app.lang.KotlinObject onClick,
        int defaultValue, int changed
    ) {
        // This constructor takes its kind from the caller's last argument, so one constructor
        // serves both case 0 and case 1. invoke reads the fourth slot as poll answers for 0 and as
        // quiz answers for 1, and the fifth slot as a Function1 or a Function2 respectively.
        this.index = changed;
        this.first = action;
        this.second = illustration;
        this.fourth = contentInfo;
        this.third = modifier;
        this.fifth = onClick;
    }

    public DispatchLambda(
        app.audio.player.BooleanStateHolder state,
        kotlin.jvm.functions.Function1 error,
        kotlin.jvm.functions.Function1 success2,
        kotlin.jvm.functions.Function1 syncError,
        kotlin.jvm.functions.Function1 content,
        int changed
    ) {
        // No invoke case is numbered 5, so this kind runs through the default branch, which reads
        // the slots in the layout set here.
        this.index = 5;
        this.first = state;
        this.fifth = error;
        this.second = success2;
        this.fourth = syncError;
        this.third = content;
    }

    public DispatchLambda(
        androidx.compose.ui.Modifier modifier,
        app.ui.HeaderState leading,
        app.ui.HeaderState title,
        kotlin.jvm.functions.Function0 navIcon,
        Integer actions, int fold
    ) {
        // Kind 3 keeps the Modifier in the third slot and the two HeaderState values in the first
        // and second, which is the layout case 3 reads back.
        this.index = 3;
        this.third = modifier;
        this.first = leading;
        this.second = title;
        this.fourth = navIcon;
        this.fifth = actions;
    }

    public DispatchLambda(
        kotlin.jvm.functions.Function1 content,
        kotlin.jvm.functions.Function0 mediaInfo,
        androidx.compose.ui.Modifier actions,
        Long modifier, app.compose.content.ContentSlot onNavigateBack, int changed
    ) {
        // Kind 2 keeps the Function1 in the fifth slot, the Function0 in the first and the Long in
        // the second, matching the casts in case 2.
        this.index = 2;
        this.fifth = content;
        this.first = mediaInfo;
        this.third = actions;
        this.second = modifier;
        this.fourth = onNavigateBack;
    }

    // DispatchLambda.invoke, cases 0 to 3 and the default:
            case 0: {
                ui.header.Header navigationIcon = (ui.header.Header)first;
                app.illustration.Illustration onMenuClick = (app.illustration.Illustration)second;
                // The fourth slot holds the contentInfo argument, typed Object in the constructor,
                // and only this cast gives it a type.
                app.poll.PollAnswers responseData = (app.poll.PollAnswers)fourth;
                androidx.compose.ui.Modifier title = (androidx.compose.ui.Modifier)third;
                kotlin.jvm.functions.Function1 isLoading = (kotlin.jvm.functions.Function1)fifth;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)composer;
                int $changed = (Integer)changed;
                // The casts undo the constructor's layout, so showGroupedColumns receives its
                // values in the constructor's parameter order: first, second, fourth, third,
                // fifth.
                app.ui.ComposeLayoutUtils.showGroupedColumns(navigationIcon, onMenuClick, responseData, title, isLoading, $composer, app.state.Composables2.changedFlags(577));
                break;
            }
            case 1: {
                ui.header.Header title = (ui.header.Header)first;
                app.illustration.Illustration state = (app.illustration.Illustration)second;
                quiz.answers.DuckQuizAnswers actions = (quiz.answers.DuckQuizAnswers)fourth;
                androidx.compose.ui.Modifier onDispose = (androidx.compose.ui.Modifier)third;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2)fifth;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)composer;
                int $changed = (Integer)changed;
                // SectionList gets the same slot order as case 0; only the types read from the
                // fourth and fifth slots differ.
                app.ui.SectionListKt.SectionList(title, state, actions, onDispose, content, $composer, app.state.Composables2.changedFlags(577));
                break;
            }
            case 2: {
                kotlin.jvm.functions.Function1 title = (kotlin.jvm.functions.Function1)fifth;
                kotlin.jvm.functions.Function0 state = (kotlin.jvm.functions.Function0)first;
                androidx.compose.ui.Modifier actions = (androidx.compose.ui.Modifier)third;
                Long onDispose = (Long)second;
                app.compose.content.ContentSlot content = (app.compose.content.ContentSlot)fourth;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)composer;
                int $changed = (Integer)changed;
                // PromptDialog receives fifth, first, third, second and fourth, which is again the
                // parameter order of the kind 2 constructor.
                app.compose.PromptDialog.PromptDialog(title, state, actions, onDispose, content, $composer, app.state.Composables2.changedFlags(1));
                break;
            }
            case 3: {
                androidx.compose.ui.Modifier navigationIcon = (androidx.compose.ui.Modifier)third;
                app.ui.HeaderState title = (app.ui.HeaderState)first;
                app.ui.HeaderState state = (app.ui.HeaderState)second;
                kotlin.jvm.functions.Function0 actions = (kotlin.jvm.functions.Function0)fourth;
                Integer onLeftClick = (Integer)fifth;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)composer;
                int $changed = (Integer)changed;
                // DetailHeader is called with the Modifier first, then both HeaderState values,
                // the Function0 and the Integer, in the order the kind 3 constructor took them.
                app.toolbar.DetailHeaderKt.DetailHeader(navigationIcon, title, state, actions, onLeftClick, $composer, app.state.Composables2.changedFlags(7));
                break;
            }
            default: {
                app.audio.player.BooleanStateHolder success = (app.audio.player.BooleanStateHolder)first;
                kotlin.jvm.functions.Function1 error = (kotlin.jvm.functions.Function1)fifth;
                kotlin.jvm.functions.Function1 loading = (kotlin.jvm.functions.Function1)second;
                kotlin.jvm.functions.Function1 success2 = (kotlin.jvm.functions.Function1)fourth;
                kotlin.jvm.functions.Function1 loading2 = (kotlin.jvm.functions.Function1)third;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)composer;
                int $changed = (Integer)changed;
                // Any index without a case lands here, including kind 5. ContentScreen then
                // receives the state holder and the four Function1 values in the kind 5
                // constructor's order, so its error handler comes second.
                app.ui.ContentScreenKt.ContentScreen(success, error, loading, success2, loading2, $composer, app.state.Composables2.changedFlags(28041));
                break;
            }
