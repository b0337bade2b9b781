/*
 * Holds six views of the duck_hero_toolbar layout in final fields. Its public constructor takes
 * views the caller has already found, and nothing here checks them for null or for type.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import nl.garnolin.donaldduck.components.text.DuckTextView;

/** The views of duck_hero_toolbar, which DuckHeroToolbar inflates and looks up itself. */
public final class DuckHeroToolbarBinding {
    public final LinearLayout root;
    public final ShapeableImageView icon;
    public final LinearLayout menu;
    public final View separator;
    public final ConstraintLayout textToolbarContainer;
    public final DuckTextView title;

    /**
     * Stores the arguments as given, in the order of the fields.
     */
    public DuckHeroToolbarBinding(LinearLayout root, ShapeableImageView icon, LinearLayout menu, View separator,
            ConstraintLayout textToolbarContainer, DuckTextView title) {
        this.root = root;
        this.icon = icon;
        this.menu = menu;
        this.separator = separator;
        this.textToolbarContainer = textToolbarContainer;
        this.title = title;
    }
}
