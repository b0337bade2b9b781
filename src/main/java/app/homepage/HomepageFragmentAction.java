package app.homepage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;
import nl.garnolin.donaldduck.domain.homepage.Type;
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment;

/**
 * Runs one of four actions on the fragment, picked by lambdaId: 0 retries the discover load, 1
 * starts a state load (waiting in HomepageFragmentActionWaiting.java), 2 returns the view model
 * factory, and any other id parses the type from the arguments.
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
                HomepageFragment.Companion platformCompat = HomepageFragment.Companion;
                HomepageViewModel viewModel = homepageFragment.getViewModel();
                Timber.Forest.d("Retrying to fetch discover page...");
                viewModel.loadDiscoverPage();
                return unit;
            case 2:
                return homepageFragment.getDefaultViewModelProviderFactory();
            default:
                Type.Companion typeFactory = Type.Companion;
                // The configuration string from the arguments decides the returned Type.
                String str = homepageFragment.getArgs().configuration;
                typeFactory.getClass();
                return typeFactory.parseType(str);
        }
    }
}
