// SearchSuspendLambda (app/ui/field/SearchSuspendLambda.java): its kind 1, set aside unchanged (its
// kind 0, the text field's forwarding of a changed text to its callback, is in). Kind 1 loads the
// search term through `app.interaction.mapping.ItemLoader` (waiting: the interactions' offline
// store); its scope `coroutines.CoroutineHost` is held nowhere (kotlinx's CoroutineScope). Its one
// maker, app/ui/field/TextValueUpdateLambda, waits too.
// Imports it uses: app.interaction.mapping.ItemLoader, coroutines.CoroutineHost

// the kind 1 constructor
    public SearchSuspendLambda(ItemLoader itemLoader, String searchTerm, boolean forceUpdate, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.manager = itemLoader;
        this.searchTerm = searchTerm;
        this.forceUpdate = forceUpdate;
    }

// create, kind 1
            default:
                // Kind 1 ignores obj and copies the loader and term into the new instance.
                return new SearchSuspendLambda((ItemLoader) this.manager, (String) this.searchTerm, this.forceUpdate, continuation);

// invoke, kind 1
            default:
                SearchSuspendLambda searchSuspendLambda = (SearchSuspendLambda) create((CoroutineHost) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                searchSuspendLambda.invokeSuspend(unit);
                return unit;

// invokeSuspend, kind 1
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                ((ItemLoader) this.manager).load((String) searchTerm, forceUpdate);
                return unit;
