package app.homepage;

import app.compat.PlatformCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.garnolin.donaldduck.domain.homepage.Type;
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment;

/**
 * Runs one of four actions on the fragment, picked by lambdaId: 0 retries the discover load, 1
 * starts a state load, 2 returns the view model factory, and any other id parses the type from the
 * arguments.
 */
public final class HomepageFragmentAction implements Function0 {
    public final int lambdaId;
    public final HomepageFragment fragment;

    public HomepageFragmentAction(HomepageFragment homepageFragment, int i) {
        this.lambdaId = i;
        this.fragment = homepageFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.lambdaId;
        Unit unit = Unit.INSTANCE;
        HomepageFragment homepageFragment = this.fragment;
        switch (i) {
            case 0:
                PlatformCompat platformCompat = HomepageFragment.Companion;
                HomepageViewModel viewModel = homepageFragment.getViewModel();
                qj0.d_2.a.b("Retrying to fetch discover page...");
                viewModel.loadDiscoverPage();
                return unit;
            case 1:
                PlatformCompat platformCompat2 = HomepageFragment.Companion;
                // The state load only starts for discover types. Otherwise nothing runs and Unit
                // is still returned.
                if (homepageFragment.getType().isDiscover()) {
                    HomepageViewModel viewModel2 = homepageFragment.getViewModel();
                    fs.e0_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), viewModel2.eventHandler, null, new HomepageStateLoader(viewModel2, null, 1), 2);
                }
                return unit;
            case 2:
                return homepageFragment.viewModelFactory;
            default:
                nl.garnolin.donaldduck.domain.homepage.TypeFactory typeFactory = Type.Companion;
                // The configuration string from the arguments decides the returned Type.
                String str = ((ActionGate) homepageFragment.args.getValue()).configuration;
                typeFactory.getClass();
                return nl.garnolin.donaldduck.domain.homepage.TypeFactory.parseType(str);
        }
    }
}
