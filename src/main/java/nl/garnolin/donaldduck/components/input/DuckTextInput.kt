package nl.garnolin.donaldduck.components.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.homepage.LambdaDispatcher
import app.ui.TypedArrays
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import android.view.ContextThemeWrapper
import viewbinding.CommentInputBinding

/**
 * The context is wrapped with the DuckInputField style before it reaches the super constructor, so
 * the inflated children resolve theme attributes through that style.
 */
public class DuckTextInput @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(ContextThemeWrapper(context, R.style.DuckInputField), attrs, defStyleAttr, defStyleRes) {

    /**
     * The binding for the input field.
     */
    public val binding: CommentInputBinding

    /**
     * The listener for text changes.
     */
    public var onTextChangedListener: ((CharSequence?) -> Unit)? = null

    init {
        LayoutInflater.from(this.context).inflate(R.layout.duck_text_input, this)
        val root = this
        val clear = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.clear) as RippleShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.clear))
        // edit_container is only checked for presence. Its reference is not kept in the binding.
        androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.edit_container) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.edit_container))
        val errorView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.error) as DuckTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.error))
        val field = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.field) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.field))
        val titleView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.title) as DuckTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
        binding = CommentInputBinding(clear, errorView, field, titleView)
        // Attributes are read only after binding is assigned, because the dispatcher is handed
        // this view.
        val array = this.context.theme.obtainStyledAttributes(attrs, R.styleable.DuckTextInput, 0, 0)
        TypedArrays.useAndRecycle(array, LambdaDispatcher(this, context, 6))
    }

    /**
     * The title of the input field.
     */
    public var title: CharSequence?
        get() = binding.subtitle.text
        set(value) {
            binding.subtitle.text = value
        }

    /**
     * The text of the input field.
     */
    public var text: CharSequence
        get() = binding.input.text.toString()
        set(value) {
            binding.input.setText(value)
        }

    /**
     * The current hint of the input field.
     */
    public var textHint: CharSequence?
        get() = binding.input.hint
        set(value) {
            binding.input.hint = value
        }

    /**
     * Sets whether or not the input field should only accept digits.
     *
     * @param digits True to only accept digits, false to accept any input.
     */
    public fun setDigits(digits: Boolean) {
        // Replaces the whole input type, so any class or flags set earlier are dropped. For
        // example, false gives plain TYPE_CLASS_TEXT.
        binding.input.inputType = if (digits) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
    }

    /**
     * The error message of the input field.
     */
    public var error: CharSequence?
        get() = binding.title.text
        set(value) {
            binding.title.text = value

            // Hide the error view if the error is null or blank
            val visible = error != null && error?.isBlank() == false
            binding.title.isVisible = visible

            // Change the background of the input field to indicate the error
            binding.input.background = binding.input.context.getDrawable(
                if (visible) R.drawable.bg_input_field_error else R.drawable.bg_input_field_selector
            )
        }

    /** Empties the input (the clear button, LambdaDispatcher kind 6, calls it). */
    public fun clearText() {
        text = ""
    }

    public companion object {

        public const val DEFAULT_FLAGS: Int = 0
    }
}
