/*
 * Runs one of four fragment tasks picked by lambdaId. Id 0 retries the discover load, 1 returns
 * the default view model factory, and 2 reads the activity's toolbar title. Any other id parses
 * the page Type from the fragment's configuration argument. The return type is Object, so each
 * case yields a different kind of value.
 */
package app.homepage;

import destinations.ToolbarTitleProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;
import nl.garnolin.donaldduck.domain.homepage.Type;
import nl.garnolin.donaldduck.presentation.MainActivity;
import nl.garnolin.donaldduck.presentation.homepage.SubHomepageFragment;

public final class SubHomepageFragmentAction implements Function0 {
    public final int lambdaId;
    public final SubHomepageFragment fragment;

    public SubHomepageFragmentAction(SubHomepageFragment subHomepageFragment, int i) {
        this.lambdaId = i;
        this.fragment = subHomepageFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.lambdaId;
        SubHomepageFragment subHomepageFragment = this.fragment;
        switch (i) {
            case 0:
                SubHomepageFragment.Companion subHomepageFragmentConstants = SubHomepageFragment.Companion;
                HomepageViewModel viewModel = subHomepageFragment.getViewModel();
                Timber.Forest.d("Retrying to fetch discover page...");
                viewModel.loadDiscoverPage();
                // Case 0 returns Unit because Function0 must produce a value.
                return Unit.INSTANCE;
            case 1:
                return subHomepageFragment.getDefaultViewModelProviderFactory();
            case 2:
                SubHomepageFragment.Companion subHomepageFragmentConstants3 = SubHomepageFragment.Companion;
                androidx.fragment.app.FragmentActivity activity = subHomepageFragment.requireActivity();
                // An activity that is not a ToolbarTitleProvider makes this case return null
                // instead of failing a cast.
                ToolbarTitleProvider toolbarTitleProvider = activity instanceof ToolbarTitleProvider ? (ToolbarTitleProvider) activity : null;
                if (toolbarTitleProvider != null) {
                    // The provider is cast to MainActivity, so a provider activity of another
                    // class would throw ClassCastException.
                    return ((MainActivity) toolbarTitleProvider).getToolbarTitle();
                }
                return null;
            default:
                SubHomepageFragment.Companion subHomepageFragmentConstants4 = SubHomepageFragment.Companion;
                Type.Companion typeFactory = Type.Companion;
                String str = subHomepageFragment.getArgs().configuration;
                // Calling getClass() would only throw on a null companion. The returned Type comes
                // from parseType applied to the argument's configuration string.
                typeFactory.getClass();
                return typeFactory.parseType(str);
        }
    }
}
