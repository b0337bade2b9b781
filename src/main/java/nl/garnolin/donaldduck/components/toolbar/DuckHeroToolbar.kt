/*
 * Builds a toolbar row that shows either an image or a title, plus an optional strip of buttons
 * created from a menu resource. The layout is inflated and its views are bound once, at
 * construction. showImage and showTitle switch between the icon and the title container.
 * inflateMenu fills the button strip and then realigns the title through updateTitleBias. Button
 * clicks reach onClickListener as the menu item id, while touches on the toolbar itself go to a
 * gesture detector. inflateMenu must run while the icon is not visible, so call it before
 * showImage or after showTitle.
 */
package nl.garnolin.donaldduck.components.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.MenuRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.ThemeColors
import callbacks.ClickAction
import callbacks.ComposableFunction1
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.use
import androidx.core.view.children
import touch.ViewGestureListener
import viewbinding.DuckHeroToolbarBinding
import views.ViewUtils

class DuckHeroToolbar(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0), View.OnClickListener {
    /**
     * Inflates the layout without attaching it, adds it as the single child of this LinearLayout,
     * then looks up each required view in turn; any missing view aborts construction.
     */
    private val binding: DuckHeroToolbarBinding = run {
        val root = LayoutInflater.from(context).inflate(R.layout.duck_hero_toolbar, this, false)
        addView(root)
        // holds the id of the view being looked up, reported when that view is missing
        var missingId = R.id.icon_toolbar
        val icon = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as ShapeableImageView?
        if (icon != null) {
            // missingId is advanced before each lookup, so the exception below names the first
            // view that was not found; e.g. if icon and menu exist but separator does not, the
            // message names R.id.separator.
            missingId = R.id.menu
            val menu = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as LinearLayout?
            if (menu != null) {
                missingId = R.id.separator
                val separator = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId)
                if (separator != null) {
                    missingId = R.id.text_toolbar_container
                    val textToolbarContainer = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as ConstraintLayout?
                    if (textToolbarContainer != null) {
                        missingId = R.id.title
                        val title = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as DuckTextView?
                        if (title != null) {
                            // root is cast to LinearLayout, so a layout whose root is another type
                            // fails here with a ClassCastException.
                            return@run DuckHeroToolbarBinding(
                                root as LinearLayout,
                                icon,
                                menu,
                                separator,
                                textToolbarContainer,
                                title,
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
    /**
     * These dimensions are read from resources on first use, which happens in inflateMenu.
     */
    private val menuItemSizeLazy: Lazy<Int> = lazy { context.resources.getDimensionPixelSize(R.dimen.toolbar_menu_item_size) }
    private val menuItemSize: Int by menuItemSizeLazy
    private val menuItemPaddingLazy: Lazy<Int> = lazy { context.resources.getDimensionPixelSize(R.dimen.toolbar_menu_item_padding) }
    private val menuItemPadding: Int by menuItemPaddingLazy

    /**
     * Receives the id of the clicked menu button, which equals the itemId of the MenuItem it was
     * built from.
     */
    var onClickListener: ComposableFunction1? = null
    val view: DuckHeroToolbar
        get() = this@DuckHeroToolbar
    /**
     * The detector is fed from onTouchEvent; what it does with taps is decided by
     * ViewGestureListener.
     */
    private val gestureDetector = GestureDetector(context, ViewGestureListener(this, 1))

    /**
     * The styled attributes are recycled by use when the block ends; hasSeparator here goes
     * through its setter below and hides the separator view.
     */
    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.DuckHeroToolbar, 0, 0)
        attributes.use {
            hasBorder = true
            hasSeparator = false
        }
    }

    var hasBorder: Boolean = true
    /**
     * Both tap actions do nothing by default.
     */
    var onSingleTapEvent: ClickAction = ClickAction {}
    var onDoubleTapEvent: ClickAction = ClickAction {}

    /**
     * Hides the title container and shows the icon with the given drawable and scale type;
     * inflateMenu then fails its check until showTitle hides the icon again.
     */
    fun showImage(image: Drawable?, scaleType: ImageView.ScaleType) {
        binding.textToolbarContainer.visibility = View.GONE
        binding.icon.apply {
            visibility = View.VISIBLE
            setScaleType(scaleType)
            // A stroke width of 0 draws no border, although the stroke colour is still set to the
            // theme's colorSurface for the enabled state.
            strokeWidth = 0f
            val surfaceColor = ThemeColors.resolveColor(this@DuckHeroToolbar.context, R.attr.colorSurface)
            strokeColor = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(surfaceColor))
            setImageDrawable(image)
        }
    }

    /**
     * Inflates the menu resource into a PopupMenu only to obtain its MenuItems, then replaces the
     * strip's contents with one MaterialButton per item, in menu order.
     */
    fun inflateMenu(@MenuRes menuRes: Int) {
        val popupMenu = PopupMenu(context, binding.root)
        val menuInflater = MenuInflater(context)
        menuInflater.inflate(menuRes, popupMenu.menu)

        val menuItems = popupMenu.menu.children.toList()
        val iconView: ShapeableImageView = binding.icon
        val menuBinding: LinearLayout = binding.menu

        // Throws IllegalStateException while the icon is visible; this runs before the empty
        // check, so even an empty menu fails in that state.
        check(iconView.visibility != View.VISIBLE)
        // An empty menu leaves the strip, its old buttons and the title bias untouched.
        if (menuItems.isEmpty()) return

        menuBinding.visibility = View.VISIBLE
        menuBinding.removeAllViews()
        val menu = popupMenu.menu
        for (i in menuItems.indices) {
            val item: MenuItem = menu.getItem(i)
            val icon = item.icon
            // Items with an icon become icon buttons showing that icon; items without one become
            // text buttons showing their title.
            val isImageButton = icon != null
            val button = MaterialButton(
                context,
                null,
                when {
                    isImageButton -> R.style.Widget_Material3_Button_IconButton
                    else -> R.style.Widget_Material3_Button_TextButton
                },
            )

            button.id = item.itemId
            // Each button is a square of the item size plus padding on both sides; e.g. a size of
            // 24 px and a padding of 12 px give 48 by 48 px.
            val size = menuItemPadding * 2 + menuItemSize
            val lp = LayoutParams(size, size)

            // Only the last button gets a right margin: the horizontal padding dimension in
            // pixels, minus half the item padding.
            if (i == menuItems.size - 1) {
                lp.rightMargin = ViewUtils.toPixels(button.context.resources.getDimension(R.dimen.main_top_destination_layout_horizontal_padding)) - menuItemPadding / 2
            }
            // Every button gets a left margin of half the padding, so neighbours sit padding/2
            // apart; e.g. a 12 px padding gives 6 px.
            lp.leftMargin = menuItemPadding / 2
            button.setPadding(menuItemPadding, menuItemPadding, menuItemPadding, menuItemPadding)
            button.layoutParams = lp
            // The title serves as the content description and, from API 26 where tooltipText
            // exists, also as the tooltip.
            button.contentDescription = item.title
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                button.tooltipText = item.title
            }
            val background = TypedValue()
            // Resolves the theme's borderless ripple and sets it as the background, replacing the
            // one from the Material button style.
            button.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, background, true)
            button.setBackgroundResource(background.resourceId)
            // All buttons share this toolbar as their listener; onClick passes on their ids.
            button.setOnClickListener(this)

            if (isImageButton) {
                button.icon = icon
                button.iconPadding = 0
                button.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_TOP
            } else {
                button.text = item.title
            }
            menuBinding.addView(button)
        }

        // The loop added one button per item and the list is non-empty here, so this call always
        // passes true.
        updateTitleBias(menuBinding.childCount != 0)
    }

    /**
     * Copies the container's current constraints, changes only the title's horizontal bias and
     * writes them back; 0 moves the title to the left when buttons exist, and 0.5 centres it.
     */
    fun updateTitleBias(hasMenuItems: Boolean) {
        val constraints = ConstraintSet()
        constraints.clone(binding.textToolbarContainer)
        val horizontalBias = if (hasMenuItems) 0f else 0.5f
        constraints.getConstraint(binding.title.id).layout.horizontalBias = horizontalBias

        constraints.applyTo(binding.textToolbarContainer)
    }

    /**
     * Shows the title text in place of the icon and aligns it according to the buttons already in
     * the strip, so it works before or after inflateMenu.
     */
    fun showTitle(title: String?) {
        binding.textToolbarContainer.visibility = View.VISIBLE
        binding.icon.visibility = View.GONE
        binding.title.text = title
        updateTitleBias(binding.menu.childCount != 0)
    }

    /**
     * Backed by the separator view's visibility rather than by a field; the setter uses GONE, so a
     * hidden separator takes no space.
     */
    var hasSeparator: Boolean
        get() = binding.separator.visibility == View.VISIBLE
        set(value) {
            binding.separator.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * v.id is the itemId set in inflateMenu; a null view or a missing listener is ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            onClickListener?.invoke(v.id)
        }
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is skipped but is still reported as consumed.
        event?.let { gestureDetector.onTouchEvent(it) }
        // always intercept touch event since users need to perform both a single and double tap
        return true
    }

    /**
     * Full width removes the icon's left and right margins; otherwise both become the default
     * horizontal margin in pixels. The top and bottom margins are always 0.
     */
    fun setFullWidth(fullWidth: Boolean) {
        binding.icon.layoutParams =
            (binding.icon.layoutParams as? LayoutParams)?.apply {
                setMargins(
                    if (fullWidth) 0 else ViewUtils.toPixels(context.resources.getDimension(R.dimen.default_horizontal_margin)),
                    0,
                    if (fullWidth) 0 else ViewUtils.toPixels(context.resources.getDimension(R.dimen.default_horizontal_margin)),
                    0,
                )
            }
    }
}
