/*
 * Builds an education card on BaseListCardView: an info icon and a header in the start accessory
 * slot, a close button in the end slot, and a title above a body in the content area. The init
 * block reads line limits from the theme, sets the medium card size and assembles the layouts. The
 * setters fill the fields after construction, and setBody shows the body only for non-empty text.
 * onMeasure switches the card to the large width when the body extends below the card height.
 */
package com.ixvetix.home.appmain.shelves.education

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.common.ui.view.cards.getBaseCardViewMediumWidth
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * Defaults used when the theme gives no EducationCardView line limits; in init they replace the
 * maxLines passed to the builder.
 */
private const val TITLE_MAX_LINES = 1
private const val DESC_MAX_LINES = 2

/**
 * EducationShelfCardView holds the Education related View elements that
 * will be presented to the user.
 */
class EducationShelfCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.educationCard
): BaseListCardView(context, attrs, defStyleAttr){


    private val headerField : CustomTextView
    private val titleField : CustomTextView
    private val bodyField: CustomTextView
    /**
     * Initialised before the init block, which follows them in declaration order, so both image
     * views exist when init adds them to the layouts.
     */
    private val categoryIcon = createImageButton(R.drawable.ic_info)
    private val closeButton = createImageButton(R.drawable.ic_ui_close)
    /**
     * Scratch objects reused on every onMeasure call.
     */
    private val rect = Rect()
    private val cardOffset = Point()

    init {
        headerField  = TextViewBuilder.buildCustomTextView( context,
            textColor = R.color.foreground_primary,
            alignment = View.TEXT_ALIGNMENT_TEXT_START,
            style = R.style.TextStyle_Meta_Heavy,
            maxLines = 1)

        titleField = TextViewBuilder.buildCustomTextView( context,
            textColor =R.color.foreground_primary,
            alignment = View.TEXT_ALIGNMENT_TEXT_START,
            style = R.style.TextStyle_Heading4_Primary,
            maxLines = 2)

        bodyField = TextViewBuilder.buildCustomTextView( context,
            textColor = R.color.foreground_primary,
            alignment = View.TEXT_ALIGNMENT_TEXT_START,
            style = R.style.TextStyle_Compact_Primary,
            maxLines = 2)

        // Values come from the XML attrs first, then from the style named by defStyleAttr, which
        // is R.attr.educationCard by default; recycle must come after the last read.
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.EducationCardView, defStyleAttr, 0)

        val titleMaxLine = typedArray.getInteger(R.styleable.EducationCardView_titleMaxLines, TITLE_MAX_LINES)
        titleField.setMaxLines(titleMaxLine)

        // The description attribute holds the body's maximum line count, default 2.
        val description = typedArray.getInteger(R.styleable.EducationCardView_description, DESC_MAX_LINES)
        bodyField.setMaxLines(description)
        typedArray.recycle()

        // Cards start at the medium width; onMeasure may widen them.
        setCardSize(getBaseCardViewMediumWidth(this), getBaseCardViewHeight(this))

        // The close button is hidden from accessibility services, and so are the content layouts
        // below.
        closeButton.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        endAccessoryView(closeButton)

        val startAccessoryViewLayout = LinearLayout(context)
        startAccessoryViewLayout.orientation = LinearLayout.HORIZONTAL
        startAccessoryViewLayout.gravity = Gravity.CENTER_VERTICAL
        startAccessoryViewLayout.addView(categoryIcon)
        // The header follows the icon, separated from it by the small margin.
        val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            marginStart = headerField.getSmallMargin()
        }
        headerField.layoutParams = layoutParams
        startAccessoryViewLayout.addView(headerField)
        startAccessoryView(startAccessoryViewLayout)

        val parentLayout = RelativeLayout(context)
        val contentParentLayout = LinearLayout(context)
        val contentLayoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        contentParentLayout.layoutParams = contentLayoutParams
        contentParentLayout.orientation = LinearLayout.VERTICAL
        contentParentLayout.addView(titleField)
        // The body stays hidden until setBody receives non-empty text.
        bodyField.visibility = View.GONE
        contentParentLayout.addView(bodyField)
        contentParentLayout.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        parentLayout.addView(contentParentLayout)
        parentLayout.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        contentViewLinear(parentLayout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Widen the card when the visible body text reaches below the card height
        if(getGlobalVisibleRect(rect, cardOffset) && bodyField.getGlobalVisibleRect(rect) &&
            rect.bottom - cardOffset.y > getBaseCardViewHeight(this)) {
            // The first call stores the card's global offset in cardOffset and the second stores
            // the body's global bounds in rect, so rect.bottom - cardOffset.y is the body's bottom
            // measured from the card's top. With an offset of 100, a body bottom of 420 and a card
            // height of 300, 320 > 300 widens the card. If either view is not visible, the width
            // stays, and nothing here restores the medium width.
            setCardWidth(getBaseCardViewLargeWidth(this))
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setHeader(header: String) {
        headerField.text = header
    }

    fun setTitle(desc: String) {
        titleField.text = desc
    }

    fun setBody(title: String) {
        // An empty string hides the body.
        bodyField.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        bodyField.text = title
    }

    /**
     * The icon name is resolved to a drawable through DynamicResourcesUtils when this is called.
     */
    fun setIcon(iconName: String) {
        categoryIcon.setImageResource(DynamicResourcesUtils.getImageResource(context, iconName))
    }

    /**
     * Replaces any earlier click handler on the close button.
     */
    fun setEndAccessoryClick(onClick: () -> Unit) {
        closeButton.setOnClickListener { onClick() }
    }

    /**
     * A plain ImageView showing the given drawable, with no click behaviour until
     * setEndAccessoryClick is called.
     */
    private fun createImageButton(resourceId: Int): ImageView {
        val imageView = ImageView(context)
        imageView.setImageResource(resourceId)
        return imageView
    }
}
