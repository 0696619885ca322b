package com.ixvetix.common.ui.view.contentblocks

import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.textinput.TextInputDescriptor
import com.ixvetix.common.ui.view.textinput.TextInputView

import java.util.Locale

class ContentBlockListView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private lateinit var contentBlockList: RecyclerView
    private lateinit var contentBlockAdapter: ContentBlockListAdapter
    private lateinit var contentBlockListData: ContentBlockListData

    private var isLayoutConstructed = false
    private val selectionAnimationDuration = 20L

    init {
        id = View.generateViewId()
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Runs in init so contentBlockList exists before build sets its adapter.
        constructLayout()
    }

    companion object {
        fun from(context: Context, data: ContentBlockListData): ContentBlockListView {
            val instance = ContentBlockListView(context)
            instance.build(data)
            return instance
        }
    }

    fun build(data: ContentBlockListData, forceRebuild: Boolean = false) {
        contentBlockListData = data
        // Each listener captures the block's index in contentBlocks, not its adapter position,
        // which is shifted by one when a section row exists.
        contentBlockListData.contentBlocks.forEachIndexed{ index, contentBlockData ->
            contentBlockData.internalBlockListListener = object : InternalContentBlockListListener {
                override fun onContentBlockSelectionChanged(isSelected: Boolean) {
                    updateGroupSelection(index, isSelected)
                }
            }

        }

        // The first build creates the adapter; later builds with new data rebind every row, as the
        // new data may have another number of rows.
        if (!isLayoutConstructed) {
            contentBlockAdapter = ContentBlockListAdapter()

            contentBlockList.apply {
                adapter = contentBlockAdapter
                // With no item animator, notifyItemChanged rebinds a row in place without a change
                // animation.
                itemAnimator = null
            }
            isLayoutConstructed = true
        } else {
            contentBlockAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Update the selection state of a given element in the list.
     */
    private fun ContentBlockListView.changeSelectionAtIndex(index: Int, isSelected: Boolean) {
        // The model changes at once; the row is redrawn selectionAnimationDuration (20 ms) later.
        contentBlockListData.contentBlocks[index].isSelected = isSelected
        // The block's row comes after the section's row and the text input's row when those come
        // before it.
        var position = index
        listOfNotNull(contentBlockListData.section?.first, contentBlockListData.textInput?.first).sorted().forEach { if (it <= position) position++ }

        postDelayed({
            contentBlockAdapter.notifyItemChanged(position)
        }, selectionAnimationDuration)
    }

    /**
     * Update the selection state of the remaining elements in the group when there is a radio content
     * block and the current one is selected
     */
    private fun updateGroupSelection(index: Int, isChecked: Boolean) {
        // Radio exclusivity: selecting a block clears every other block that is selected and has a
        // RADIO accessory. Deselecting clears nothing. Example: blocks 0 and 2 are radios and 2 is
        // selected; selecting 0 clears 2.
        contentBlockListData.contentBlocks.forEachIndexed{ idx, contentBlock ->
            val isRadioWithSelection = contentBlock.accessories.map{it.type}.contains(ContentBlockAccessoryType.RADIO) && contentBlock.isSelected
            if (idx != index && isChecked && isRadioWithSelection) {
                changeSelectionAtIndex(idx, false)
                contentBlockListData.selectedValues[idx] = false
            }
        }
        contentBlockListData.selectedValues[index] = isChecked
        // The delegate gets the same array instance on every call, so values it keeps change with
        // later selections.
        contentBlockListData.valueChangedDelegate?.onValuesChanged(contentBlockListData.selectedValues)
    }

    private fun constructLayout() {
        contentBlockList = RecyclerView(context).apply {
            id = generateViewId()
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            overScrollMode = View.OVER_SCROLL_NEVER
            // Scrolling is left to an enclosing scroll container.
            isNestedScrollingEnabled = false
            // Excludes only the list itself from accessibility; its rows are still reachable.
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            background = PaintDrawable(ContextCompat.getColor(context, R.color.background_primary))
        }

        addView(contentBlockList)
    }

    /**
     * List adapter.
     */
    private inner class ContentBlockListAdapter: RecyclerView.Adapter<ContentBlockViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentBlockViewHolder {
            val container = LinearLayout(context).apply {
                id = View.generateViewId()
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
            }

            return ContentBlockViewHolder(container)
        }

        override fun onBindViewHolder(holder: ContentBlockViewHolder, position: Int) {
            holder.bind(position)
        }

        // A holder is bound only to rows of its own kind (section, text input or block), as it
        // keeps the views of the rows it showed.
        override fun getItemViewType(position: Int): Int = when (position) {
            contentBlockListData.section?.first -> 1
            contentBlockListData.textInput?.first -> 2
            else -> 0
        }

        override fun getItemCount(): Int {
            // A section and a text input add one row each.
            val sectionElement = if (contentBlockListData.section != null) 1 else 0
            val textInputElement = if (contentBlockListData.textInput != null) 1 else 0
            return contentBlockListData.contentBlocks.count() + sectionElement + textInputElement
        }
    }

    /**
     * Single item view holder, it is capable of displaying a section item, a text field or a content block item,
     * depending on the position in the list.
     */
    private inner class ContentBlockViewHolder(private val container: LinearLayout): RecyclerView.ViewHolder(container) {
        private var sectionTitle: CustomTextView? = null
        private var contentBlockView: ContentBlockView? = null
        private var textField: TextInputView? = null


        /**
         * Child views are created on the first bind that needs them and reused on later binds of
         * this holder. For block rows, the index is the position minus one after the section's
         * row, and minus one more after the text input's row.
         * Example: section at 0, no text input, position 3 shows block 2.
         */
        fun bind(position: Int) {
            if (contentBlockListData.section != null && contentBlockListData.section?.first == position) {
                contentBlockListData.section?.let {
                    addSection(it.second)
                }
            } else if (contentBlockListData.textInput != null && contentBlockListData.textInput?.first == position) {
                val textField = contentBlockListData.textInput
                showTextField(textField?.second)
            } else {
                //Need to calculate this as the section is another element on the content list input.
                var contentIndex: Int = position

                if (contentBlockListData.section?.let { it.first < position } == true) {
                    contentIndex--
                }

                contentBlockListData.textInput?.let {
                    // Rows after the text input's row show the block before.
                    if (it.first < position) {
                        contentIndex--
                    }
                }

                addContentBlock(contentIndex)
            }
        }

        private fun addSection(title: String) {
            // Built once per holder; later binds only replace the text.
            if (sectionTitle ==null){
                sectionTitle = CustomTextView(context).apply {
                    isClickable = false
                    setTextAppearance(R.style.TextStyle_Heading_Caps_ForegroundSecondary)
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            getXNormalMargin(),
                            getXNormalMargin(),
                            getXNormalMargin(),
                            getXNormalMargin()
                        )
                    }
                }
                container.addView(sectionTitle)
            }

            sectionTitle?.text = title.uppercase(Locale.getDefault())
        }

        private fun addContentBlock(position: Int) {
            val dividerHeight = context.resources.getDimension(R.dimen.straight_line_height).toInt()

            if (contentBlockView == null) {
                contentBlockView = ContentBlockView(context)

                // The top divider is only drawn when no block is presented as a card
                if (contentBlockListData.contentBlocks.none { it.presentationMode == ContentBlockPresentationMode.CARD }) {
                    if (contentBlockListData.showTopDivider) {
                        container.addView(View(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight
                            ).apply {
                                setMargins(
                                    getXNormalMargin(),
                                    0,
                                    getXNormalMargin(),
                                    0
                                )
                            }
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    this.context,
                                    R.color.background_secondary
                                )
                            )
                        })
                    }
                }

                container.addView(contentBlockView)
            }

            contentBlockView?.build(contentBlockListData.contentBlocks[position])
        }

        private fun showTextField(textFieldDescriptor: TextInputDescriptor?) {
            // Descriptor values are applied only when the field is first created; a later bind
            // with another descriptor leaves the field as it is.
            if (textField == null && textFieldDescriptor != null) {
                textField = TextInputView(context).apply {
                    validators = textFieldDescriptor.validators
                    listener = textFieldDescriptor.listener
                    setHint(textFieldDescriptor.hint)
                    setText(textFieldDescriptor.value)
                    // Without a maxLength, the field keeps TextInputView's own limit.
                    textFieldDescriptor.maxLength?.let { setMaxLength(it) }
                }

                container.addView(textField)
            }
        }
    }
}
