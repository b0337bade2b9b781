package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import nl.garnolin.donaldduck.components.cards.PrivoVanView;
import nl.garnolin.donaldduck.components.toolbar.DuckHeroToolbar;

/**
 * The views of the profile layout with the club pass, the profile and menu lists and the toolbar,
 * in the order that its binding function (app.profile3.ProfileBindingFunction) passes them; the
 * list container is optional. Used by that function.
 */
public final class FragmentProfileBinding {
    public final PrivoVanView privoVan;
    public final Button privoVanBenefits;
    public final ShimmerFrameLayout privoVanBenefitsShimmer;
    public final ConstraintLayout privoVanContainer;
    public final RecyclerView profileList;
    public final LinearLayout profileListContainer;
    public final RecyclerView profileMenuList;
    public final NestedScrollView scrollView;
    public final DuckHeroToolbar toolbar;

    public FragmentProfileBinding(PrivoVanView privoVan, Button privoVanBenefits, ShimmerFrameLayout privoVanBenefitsShimmer, ConstraintLayout privoVanContainer, RecyclerView profileList, LinearLayout profileListContainer, RecyclerView profileMenuList, NestedScrollView scrollView, DuckHeroToolbar toolbar) {
        this.privoVan = privoVan;
        this.privoVanBenefits = privoVanBenefits;
        this.privoVanBenefitsShimmer = privoVanBenefitsShimmer;
        this.privoVanContainer = privoVanContainer;
        this.profileList = profileList;
        this.profileListContainer = profileListContainer;
        this.profileMenuList = profileMenuList;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
