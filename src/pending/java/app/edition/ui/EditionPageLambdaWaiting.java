// EditionPageLambda's default variant, moved aside unchanged: app.util3.EditionComposables
// (shell's folder) waits; its EditionsContent(title, header, state, onClick, onRefresh, onBack) has
// the shape of that file's editionScaffold(title, subtitle, items, onYearClick, onRetry,
// onBackClick), the edition year screen's, restarted here. (Import: app.util3.EditionComposables)

// EditionPageLambda default
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    EditionComposables.EditionsContent(title, header, state, onEditionClick, onRefresh, onBack, composer, changed);
                    break;
                }
