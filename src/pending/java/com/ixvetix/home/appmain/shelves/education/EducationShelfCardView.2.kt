/*
 * Card view used by EducationShelfCardViewHolder. It inflates the education card layout into
 * itself and keeps the title and description text views. It limits their line counts from styled
 * attributes, with defaults of 1 and 2. setTitle and setBody replace the text of these two views.
 */
package com.ixvetix.home.appmain.shelves.education

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.home.R

private const val TITLE_MAX_LINES = 1
private const val DESC_MAX_LINES = 2

class EducationShelfCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.educationCard
) : BaseCardView(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val descriptionView: TextView

    init {
        View.inflate(context, R.layout.view_card_education, this)
        titleView = findViewById(R.id.card_title)
        descriptionView = findViewById(R.id.card_description)

        // Attributes are read from the XML first, then from the theme attribute defStyleAttr
        // (educationCard by default), with no fallback style resource.
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.EducationCardView, defStyleAttr, 0)

        val titleMaxLine = typedArray.getInteger(R.styleable.EducationCardView_titleMaxLines, TITLE_MAX_LINES)
        titleView.setMaxLines(titleMaxLine)

        // The description's line limit comes from the EducationCardView_description attribute and
        // falls back to DESC_MAX_LINES (2).
        val description = typedArray.getInteger(R.styleable.EducationCardView_description, DESC_MAX_LINES)
        descriptionView.setMaxLines(description)
        // The TypedArray must be recycled after reading and must not be used afterwards.
        typedArray.recycle()
    }

    fun setTitle(text: String) {
        titleView.text = text
    }

    fun setBody(text: String) {
        descriptionView.text = text
    }
}
