// FlowCollectorWrapper.collect: variant 3 and its default, moved here unchanged: they collect
// through app.content2.CollectorWrapper, which waits (its kinds name classes held nowhere). Until
// they come back those variants throw AssertionError. (Imports: app.content2.CollectorWrapper,
// app.suspension.SuspendState, app.util.UnitValue)

            case 3:
                Object objCollect5 = this.flow.collect(new CollectorWrapper(collector, 1), continuation);
                if (objCollect5 != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return objCollect5;
            default:
                Object objCollect6 = this.flow.collect(new CollectorWrapper(collector, 15), continuation);
                if (objCollect6 != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return objCollect6;
