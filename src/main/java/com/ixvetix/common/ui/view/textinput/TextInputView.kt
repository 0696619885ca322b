package com.ixvetix.common.ui.view.textinput

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.common.ui.utils.getXSmallMargin
import com.ixvetix.common.ui.view.CustomEditTextView
import com.ixvetix.common.ui.view.CustomTextView

import java.util.Locale

class TextInputView(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private var lastFocusState: Boolean = false

	/**
	 * Implement the listener [TextInputListener] interface to
	 * be informed about changes in the input field.
	 */
	var listener: TextInputListener? = null

	/**
	 * The validators' list.
	 * Validators are called in the same order as they are in the list.
	 * A validator can only work thru [TextInputValidator.validate]
	 * or [TextInputValidator.isRealTimeValidating] to have validation obligations.
	 */
	var validators = arrayListOf<TextInputValidator>()
		set(value) {
			// Replacing the list re-evaluates styles immediately, using the field's current focus.
			field = value
			validateCurrentState(textInputField.hasFocus())
		}

	private lateinit var inputFieldContainer: RelativeLayout
	private lateinit var guidance: CustomTextView
	private lateinit var guidanceIcon: ImageView
	private lateinit var divider: View
	private lateinit var textInputField: CustomEditTextView

	private fun isRTL(): Boolean {
		val pictureDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
		return pictureDirection == ViewCompat.LAYOUT_DIRECTION_RTL
	}

	private val textInputFocusListener = OnFocusChangeListener { _, hasFocus ->
		validateCurrentState(hasFocus)
	}

	/**
	 * This listener is invoked on Text changed. This is used to provide real-time validator feedback.
	 */
	private val textWatcher = object : TextWatcher {
		override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
			var isValid = true

			for (validator in validators) {
				val withFocus = validator.requireFocus

				val shouldApply = when {
					// A requireFocus of true applies only while focused, false only while
					// unfocused, and null always applies.
					withFocus == true && textInputField.hasFocus() -> true // Will be applied only if view has focus
					withFocus == false && textInputField.hasFocus().not() -> true // Will apply only if view doesn't have focus
					withFocus == null -> true // Will apply to both cases
					else -> false
				}

				if (validator.isRealTimeValidating && shouldApply) { // Validator is supposed to work only real time with current behavior
					validator.validate?.let {
						if (it.invoke(charSequence.toString()).not()) { // Validator's result is negative, applying the validator's attributes to the view.
							applyValidatorAttributes(validator)
							isValid = false
						}
					} ?: run {
						// A validator with no validate function restyles the view on every text
						// change but never marks the text invalid.
						applyValidatorAttributes(validator) // Validator had no 'validate' function, but still applied it's attributes
					}
				}
			}

			// Receives null if any applied validator rejected the text. A later failing
			// validator's attributes overwrite an earlier one's.
			listener?.onValidatedTextChanged(if (isValid) charSequence.toString() else null)
		}


		override fun afterTextChanged(editable: Editable?) {

		}

		override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
		}
	}

	/**
	 * When the enter action button is clicked.
	 */
	private val onActionButtonListener = object : TextView.OnEditorActionListener {
		override fun onEditorAction(
			textView: TextView, actionId: Int, event: KeyEvent?
		): Boolean {
			return when (actionId) {
				EditorInfo.IME_ACTION_DONE -> {

					val inputMethodManager = textView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					inputMethodManager.hideSoftInputFromWindow(textView.windowToken, 0)

					// Clearing focus runs the focus listener, so focus-change validation happens
					// before onDoneActionClicked is called.
					textInputField.clearFocus()

					listener?.onDoneActionClicked(textInputField.text.toString())

					// Consuming DONE stops default handling. Other actions return false and keep
					// the default behaviour.
					true
				}
				else -> false
			}
		}
	}

	private fun initGuidance() {
		// Guidance
		guidance = CustomTextView(context).apply {
			id = View.generateViewId()

			val guidanceParams = LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
			)
			guidanceParams.topMargin = getXSmallMargin()
			layoutParams = guidanceParams

			setTextAppearance(R.style.TextStyle_Body_Heavy)
			// Alignment follows the default locale's direction, not this view's layout direction.
			textAlignment = if (isRTL()) {
				View.TEXT_ALIGNMENT_TEXT_END
			} else View.TEXT_ALIGNMENT_TEXT_START

			setTextAppearance(R.style.TextStyle_Meta)
		}

		// Guidance icon
		val guidanceIconSize = resources.getDimension(R.dimen.extra_small_icon_size).toInt()
		guidanceIcon = ImageView(context).apply {
			id = View.generateViewId()
			val params = RelativeLayout.LayoutParams(guidanceIconSize, guidanceIconSize)
			params.addRule(RelativeLayout.ALIGN_PARENT_END)
			params.addRule(RelativeLayout.CENTER_VERTICAL)
			layoutParams = params
		}
	}

	private fun initTextInput() {
		val dividerHeight: Int = resources.getDimension(R.dimen.straight_line_height_thick).toInt()
		val dividerYPadding = resources.getDimension(R.dimen.edit_text_rounded_corners_height).toInt()

		// Input field container
		inputFieldContainer = RelativeLayout(context).apply {
			layoutParams = LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
			)
		}

		// Text input field
		textInputField = CustomEditTextView(context).apply {
			val params = RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, dividerYPadding
			)
			params.addRule(RelativeLayout.ALIGN_PARENT_START)
			params.addRule(RelativeLayout.CENTER_VERTICAL)
			// Keeps the text from running under the icon. This relies on guidanceIcon already
			// existing with its generated id.
			params.addRule(RelativeLayout.START_OF, guidanceIcon.id)
			layoutParams = params

			// Removes the EditText's own background, so the separate divider view serves as the
			// underline.
			background = null
			isSingleLine = true
			inputType = InputType.TYPE_CLASS_TEXT
			imeOptions = EditorInfo.IME_ACTION_DONE
			setTextAppearance(R.style.TextStyle_Body_Heavy_Tertiary)
			// Zero padding lines the text up with the divider and guidance edges.
			setPadding(0, 0, 0, 0)

			onFocusChangeListener = textInputFocusListener
			addTextChangedListener(textWatcher)
			setOnEditorActionListener(onActionButtonListener)

		}

		// Divider
		divider = View(context).apply {
			layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight)

			setBackgroundColor(
				ContextCompat.getColor(
					context, R.color.foreground_secondary
				)
			)
		}
	}

	/**
	 * Let's determine which style (active or default) should be applied.
	 * and Default validation.
	 */
	private fun validateCurrentState(hasFocus: Boolean = false) {
		for (validator in validators) {

			// When several focus-independent validators exist, each overwrites the text style and
			// guidance, so the last one in the list wins.
			if (validator.requireFocus == null && validator.isRealTimeValidating) { // Run only for validators that have no Focus dependency
				// Apply active style
				textInputField.setTextAppearance(
					if (hasFocus) validator.activeTextStyle ?: R.style.TextStyle_Body_Heavy
					else validator.defaultTextStyle ?: R.style.TextStyle_Body_Heavy_Tertiary
				)

				validator.guidanceMessage?.let {
					guidance.apply {
						text = it
						// Applying active style of guidance
						setTextAppearance(
							validator.guidanceStyle ?: R.style.TextStyle_Meta
						)
					}
				}
			}

			// Apply or remove error styles on focus state change
			if (hasFocus != lastFocusState && validator.isRealTimeValidating) {
				// Error attributes are applied only when focus actually changes and the current
				// text fails. Nothing here resets them when the text passes.
				validator.validate?.let {
					if (it.invoke(textInputField.text.toString()).not()) {
						applyValidatorAttributes(validator)
					}
				}
			}

		}
		// Updated after the loop so every validator is compared against the same previous focus
		// state.
		lastFocusState = hasFocus
	}

	/**
	 * This will apply the attributes of a validator to the view.
	 */
	private fun applyValidatorAttributes(validator: TextInputValidator) {
		validator.guidanceMessage?.let {
			guidance.apply {
				text = it
				setTextAppearance(validator.guidanceStyle ?: R.style.TextStyle_Meta)
			}
		}

		validator.guidanceIcon?.let {
			val iconRes = it
			with(guidanceIcon) {
				// An icon id of 0 clears the image instead of loading a drawable.
				if (iconRes == 0) {
					setImageDrawable(null)
					setOnClickListener(null)
					return@with
				}

				val openIcon = ContextCompat.getDrawable(context, iconRes)

				val colorFilter = ContextCompat.getColor(context, validator.guidanceTintColor)
				setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP)

				setImageDrawable(openIcon)

				setOnClickListener {
					validator.onGuidanceIconClicked?.invoke(textInputField)
				}
			}
		}

		divider.apply {
			setBackgroundResource(0)

			setBackgroundColor(
				ContextCompat.getColor(context, validator.indicatorColor)
			)
		}
	}

	/**
	 * Set the text of the text field.
	 */
	fun setText(text: String) {
		textInputField.setText(text)
	}

	/**
	 * Set the maximum length in characters of editText.
	 */
	fun setMaxLength(length: Int) {
		// The new LengthFilter is appended, not swapped in. Calling this twice keeps both filters,
		// so the shorter limit applies.
		val filters = textInputField.filters

		// Extend filters
		textInputField.filters = arrayOf(*filters, InputFilter.LengthFilter(length))
	}

	fun setImeOptions(option: Int) {
		textInputField.imeOptions = option
	}

	fun setHint(hint: String?) {
		textInputField.hint = hint
	}

	fun setInputType(inputType: Int) {
		textInputField.inputType = inputType
	}

	/**
	 * Get the text from the text input text field.
	 */
	fun getText(): String? {
		val text = textInputField.text?.toString()

		// Validate
		text?.let {
			validators.forEach { validator ->
				val isValid = validator.validate?.invoke(text)
				if (isValid == false) {
					// This returns from getText itself, not just from forEach. Any validate result
					// of false makes the whole result null, regardless of requireFocus or
					// isRealTimeValidating.
					return null
				}
			}
		} ?: run {
			return null // In case is null.
		}
		return text
	}

	/**
	 * initGuidance must run first, because the text field's START_OF rule reads guidanceIcon.id,
	 * which must already be generated.
	 */
	init {
		initGuidance()
		initTextInput()

		/**
		 * Set the view's id.
		 */
		id = View.generateViewId()
		layoutParams = FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
		)
		orientation = VERTICAL

		/**
		 * Setup parent view's padding.
		 */
		setPadding(
			getXNormalMargin(), getNormalMargin(), getXNormalMargin(), getNormalMargin()
		)

		inputFieldContainer.addView(textInputField)
		inputFieldContainer.addView(guidanceIcon)

		// Prepare View for Adding
		addView(inputFieldContainer)
		addView(divider)
		addView(guidance)

		// Applies the unfocused default styles. lastFocusState is also false here, so no validate
		// function runs and no error is shown at startup.
		validateCurrentState(false)
	}
}
