/*
 * Extends the Material bottom navigation bar with a themed style, per-item selection marking and
 * avatar pictures that can replace an item's icon. The constructor reads a few bar attributes,
 * installs an insets handler and registers a LinkSpanStyle listener on the superclass, while the
 * public setter only stores the caller's listener. selectMenuItem finds the tapped item's index,
 * marks each item's filtered children selected or unselected, then forwards to the stored
 * listener. setItemIconImage hides an item's stock icon and fills a DuckAvatarPicture in the same
 * container, creating one on first use.
 */
package app.ui3

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.callbacks.ClickAction
import app.callbacks.LinkSpanStyle
import app.compat.PlatformCompat
import com.google.android.material.internal.ViewUtils
import androidx.appcompat.widget.TintTypedArray
import androidx.core.view.children
import app.cyvovia.ActionDispatcher
import app.ui.AvatarSource
import app.ui.ThemeColors
import avatars.AvatarPredicate
import be.garnolin.privacy.privacygatesdk.DispatchTask
import bottomnav.AppBottomNavigation
import com.google.android.material.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.android.material.navigation.NavigationBarView
import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture
import nl.garnolin.donaldduck.presentation.background.DuckTintedBottomNavigationView
import app.shimmer.SwitchProvider
import predicates.ChildPredicate

/**
 * Concrete subclasses must also be AppBottomNavigation, because init and navigationMenuLazy cast
 * this to that type and would otherwise throw ClassCastException.
 */
abstract class DuckBottomNavigation(
    context: Context,
    attrs: AttributeSet?,
) : BottomNavigationView(
    context,
    attrs,
    R.attr.bottomNavigationStyle,
    nl.garnolin.donaldduck.style.R.style.DuckBottomNavigation
) {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Returns the inner content container of the item view at index i, or null when that child
         * is missing or is not a NavigationBarItemView.
         */
        @JvmStatic
        fun getBarItemContainer(menuView: NavigationBarMenuView, i: Int): ViewGroup? {
            var itemView: NavigationBarItemView? = null
            val childAt = menuView.getChildAt(i)
            if (childAt is NavigationBarItemView) {
                itemView = childAt
            }

            return itemView?.findViewById<ViewGroup>(
                com.google.android.material.R.id.navigation_bar_item_inner_content_container
            )
        }

        /**
         * Puts an avatar picture on item i of the given view, with DeveloperLambda as the avatar
         * and a new SwitchProvider as the callback.
         */
        @JvmStatic
        fun bindItemIcon(view: DuckTintedBottomNavigationView, i: Int) {
            val delegate = SwitchProvider(4)
            view.setItemIconImage(i, DeveloperLambda, delegate)
        }

        /**
         * Updates the selection marks on every item, then returns the stored listener's answer, or
         * true when no listener is set.
         */
        @JvmStatic
        fun selectMenuItem(
            bottomNavigation: AppBottomNavigation,
            item: MenuItem
        ): Boolean {
            val menu = bottomNavigation.menu
            // Stays -1 if the item is not in the menu; no child index matches then, so every item
            // ends up unselected.
            var selectedItemIndex = -1
            for (i in 0 until menu.size()) {
                if (item.itemId == menu.getItem(i).itemId) {
                    selectedItemIndex = i
                    break
                }
            }

            // Menu index and child index are compared directly: with the tapped item at menu index
            // 2, only the filtered children of the third container get isSelected true. The cast
            // throws if the bar is not a DuckBottomNavigation.
            with(bottomNavigation as DuckBottomNavigation) {

                val navigationMenuView = navigationMenuView

                for (childIndex in 0 until navigationMenuView.childCount) {
                    val isSelected = selectedItemIndex == childIndex
                    getBarItemContainer(navigationMenuView, childIndex)?.run {
                        // Only children that pass ChildPredicate(27) have their selection state
                        // changed.
                        val children =
                            children.filter(ChildPredicate(27)).iterator()
                        while (children.hasNext()) {
                            (children.next() as View).isSelected = isSelected
                        }
                    }
                }

                // Returns from selectMenuItem itself with the listener's result.
                itemSelectedListener?.run {
                    return onNavigationItemSelected(item)
                }
            }
            return true
        }
    }

    /**
     * Holds the caller's listener, separate from the listener registered on the superclass in
     * init.
     */
    @JvmField
    var itemSelectedListener: NavigationBarView.OnItemSelectedListener? = null

    /**
     * Built on first access through ActionDispatcher; navigationMenuView casts the stored value
     * every time it is read.
     */
    @JvmField
    val navigationMenuLazy =
        lazy(ActionDispatcher(7, this as AppBottomNavigation))
    private val navigationMenuView: NavigationBarMenuView
        get() = navigationMenuLazy.value as NavigationBarMenuView

    /**
     * Uses the same style attribute and default style as the superclass constructor, so unset
     * values fall back to the DuckBottomNavigation style.
     */
    init {

        // set default styles
        val styledAttributes = TintTypedArray.obtainStyledAttributes(
            context, attrs,
            com.google.android.material.R.styleable.BottomNavigationView,
            com.google.android.material.R.attr.bottomNavigationStyle,
            nl.garnolin.donaldduck.style.R.style.DuckBottomNavigation
        )
        val array = styledAttributes.wrappedTypeArray as TypedArray

        isItemHorizontalTranslationEnabled = array.getBoolean(
            com.google.android.material.R.styleable.BottomNavigationView_itemHorizontalTranslationEnabled,
            true
        )

        // minimumHeight changes only when minHeight is set, so the fallback of 0 never overrides
        // it.
        if (array.hasValue(
                com.google.android.material.R.styleable.BottomNavigationView_android_minHeight
            )
        ) {
            minimumHeight =
                array.getDimensionPixelSize(
                    com.google.android.material.R.styleable.BottomNavigationView_android_minHeight,
                    0
                )
        }

        styledAttributes.recycle()

        ViewUtils.doOnApplyWindowInsets(this, PlatformCompat(25))

        // Calls super directly because the override below only stores its argument.
        super.setOnItemSelectedListener(LinkSpanStyle(24, this as AppBottomNavigation))

        itemActiveIndicatorColor =
            ColorStateList.valueOf(
                ThemeColors.colorFromAttr(
                    context,
                    nl.garnolin.donaldduck.style.R.attr.colorBottomNavigationItemSelected
                )
            )
    }

    /**
     * Does not reach the superclass, so the LinkSpanStyle listener stays installed; the stored
     * listener is called from selectMenuItem.
     */
    override fun setOnItemSelectedListener(listener: NavigationBarView.OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    /**
     * Does nothing when item i has no container or no icon view.
     */
    fun setItemIconImage(i: Int, avatar: AvatarSource, callback: ClickAction) {
        getBarItemContainer(navigationMenuView, i)
            ?.findViewById<ImageView>(com.google.android.material.R.id.navigation_bar_item_icon_view)
            ?.let { imageView ->

                val picture =
                    getBarItemContainer(navigationMenuView, i)?.let { barItemContainer ->
                        barItemContainer
                            .findViewById<ImageView>(
                                com.google.android.material.R.id.navigation_bar_item_icon_view
                            )
                            ?.let { iconView: ImageView ->
                                // Reuse the avatar picture of the item, or add one in place of the icon.
                                var duckAvatarPicture: DuckAvatarPicture? = null
                                // Scans the container's children. If the scan reaches the end with
                                // no DuckAvatarPicture, a new one is added with the icon's layout
                                // params, so later calls find and reuse it.
                                var index = 0
                                while (true) {
                                    if (index >= barItemContainer.childCount) {
                                        duckAvatarPicture = DuckAvatarPicture(context).also { imgV ->
                                            imgV.layoutParams = iconView.layoutParams
                                            barItemContainer.addView(imgV)
                                        }
                                        break
                                    }
                                    val child = barItemContainer.getChildAt(index++)
                                        ?: throw IndexOutOfBoundsException()
                                    if (child is DuckAvatarPicture) {
                                        // Once a picture is seen, the result is the first child
                                        // that passes AvatarPredicate(28); if no child passes,
                                        // NoSuchElementException is thrown.
                                        val pictures =
                                            barItemContainer.children.filter(
                                                AvatarPredicate(28)
                                            ).iterator()
                                        if (!pictures.hasNext()) {
                                            throw NoSuchElementException("Sequence is empty.")
                                        }
                                        duckAvatarPicture = pictures.next() as DuckAvatarPicture
                                        break
                                    }
                                }

                                duckAvatarPicture
                            }
                    }

                // Hides the stock icon so that only the picture fills the item.
                imageView.visibility = View.GONE
                picture?.visibility = View.VISIBLE

                // A DeveloperContinuation loads its image into the picture with a DispatchTask as
                // the completion. Any other avatar shows the picture's placeholder and hides its
                // active icon.
                when (avatar) {
                    is DeveloperContinuation -> {
                        picture?.loadImage(
                            avatar.image,
                            DispatchTask(imageView, picture, callback, 7) as () -> Unit
                        )
                    }

                    else -> {
                        picture?.run {
                            placeholder.visibility = VISIBLE
                            activeIcon.visibility = GONE
                        }
                    }
                }
            }
    }
}
