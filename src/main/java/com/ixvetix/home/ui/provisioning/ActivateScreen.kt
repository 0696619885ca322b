/*
 * Builds a scripted screen in code once the activity exists: a vertical container holds the
 * standard info template, a weighted spacer, a checkbox row and a continue button, and is added to
 * screenFrame. Content comes from screenData, whose raw JSON is parsed for an optional
 * icon-and-text block and a required checkbox label key. The continue button starts disabled and
 * is enabled only through the checkbox's change listener, so ticking the box or tapping its label
 * gates navigation with the "continue" identifier. If screenData is null, nothing is added.
 */
package com.ixvetix.home.ui.provisioning

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.data.StandardScreenData.Companion.toInfoViewTemplateData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

import org.json.JSONObject

/**
 * Keys of this screen's custom JSON data.
 */
private const val CHECKBOX_TEXT: String = "checkbox_text"

/**
 * Identifier passed to navigateWithIdentifier when the continue button is pressed.
 */
private const val CONTINUE_NAVIGATION: String = "continue"

private const val ICONS: String = "icons"

private const val INFO_DATA: String = "info_text_with_icons"

private const val TEXT: String = "text"

/**
 * Scripted screen showing info content, with a checkbox that has to be ticked before continuing.
 */
class ActivateScreen : ScriptedScreen() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws IllegalArgumentException if no resource delegate is configured, because every
        // label on this screen is resolved through it.
        val resourceDelegate = requireNotNull(CommonViewConfigurations.resourceDelegate)
        // This single dimension, truncated to whole pixels, is the button's margin on all sides
        // and the checkbox row's left and right margin.
        val margin = requireContext().resources.getDimension(R.dimen.xnormal_margin).toInt()
        val container = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.VERTICAL
        }
        screenData?.let {
            val json = JSONObject(it.rawJson)

            // Pre-populate the info template view with the standard view data
            val infoViewTemplate = InfoViewTemplate(requireContext())
            infoViewTemplate.populateView(it.toInfoViewTemplateData(), null)

            // Our custom data
            if (json.has(INFO_DATA)) {
                // Icon names become drawable ids in array order. A name with no matching drawable
                // yields 0, which is still added, so the list keeps the JSON array's length.
                val iconList = ArrayList<Int>()
                // Once the info block is present, it must hold both an icons array and a text
                // field, or getJSONArray and getString throw JSONException.
                val icons = json.getJSONObject(INFO_DATA).getJSONArray(ICONS)
                for (i in 0 until icons.length()) {
                    val iconString = icons.getString(i)
                    val iconId = infoViewTemplate.resources.getIdentifier(iconString, "drawable", requireContext().packageName)
                    iconList.add(iconId)
                }

                val infoText: String = json.getJSONObject(INFO_DATA).getString(TEXT)
                // The text field is a resource key, not display text. A null result skips the body
                // text update entirely.
                val text = resourceDelegate.getStringResource(requireContext(), infoText, null)

                text?.let { string ->
                    IRUtils.mapPatternToResource(string, "@img", iconList).let { textIntentPair ->
                        val insertTextMap = HashMap<Int, Map<Int, Int>>().apply {
                            // The icon mapping is stored only when non-null, under key 0, the
                            // index of the first entry in textData.
                            textIntentPair.second?.let { second -> put(0, second) }
                        }

                        val textData = ArrayList(listOf(textIntentPair.first, ""))
                        val textView: TextView = infoViewTemplate.findViewById(R.id.bodyText)
                        textView.text = IRUtils.getSpannableText(textView, textData, insertTextMap, false)
                        textView.visibility = View.VISIBLE
                    }
                }
            }

            // Add the info view, followed by a spacer that grows to fill any extra empty space
            container.addView(infoViewTemplate)
            val spacer = View(requireContext())
            // Height 0 with weight 1 overrides the MATCH_PARENT height given here, so the spacer
            // takes only leftover vertical space. This pushes the checkbox row and button to the
            // bottom when the content is short.
            val spacerParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                weight = 1f
                height = 0
            }
            spacer.layoutParams = spacerParams
            container.addView(spacer)

            // Static helper buttons/text at the bottom of the screen
            val continueButton = ButtonComponent(ContextThemeWrapper(requireContext(), R.style.ButtonComponentStyle_Primary)).apply {
                // The title comes from the first navigation entry. first() throws
                // NoSuchElementException on an empty list, while a null navigation passes null to
                // the delegate.
                text = resourceDelegate.getStringResource(requireContext(), it.navigation?.first()?.title, null)
                setOnClickListener {
                    navigateWithIdentifier(CONTINUE_NAVIGATION)
                }
                isEnabled = false
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(margin, margin, margin, margin)
                }
            }
            val checkboxContainer = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(margin, 0, margin, 0)
                }
            }
            // Unlike the info block, this key is required. get throws JSONException when it is
            // absent, and the cast throws ClassCastException when it is not a string.
            val label = json.get(CHECKBOX_TEXT) as String
            val labelText = resourceDelegate.getStringResource(requireContext(), label, null)
            val checkbox = CheckBox(requireContext()).apply {
                setOnCheckedChangeListener { _, isChecked ->
                    continueButton.isEnabled = isChecked
                }
                // The label is a separate view, so its text is copied here as the checkbox's
                // content description.
                contentDescription = labelText
            }
            checkboxContainer.addView(checkbox)
            val labelContainer = CustomTextView(requireContext()).apply {
                setOnClickListener {
                    // When the user clicks on the text label,
                    // flip the checkbox state, and let the state change event handle the button enablement.
                    checkbox.isChecked = !checkbox.isChecked
                }
                setTextAppearance(R.style.TextStyle_Compact)
                text = labelText
            }
            checkboxContainer.addView(labelContainer)
            // Views are added top to bottom in this order: info, spacer, checkbox row, then the
            // continue button.
            container.addView(checkboxContainer)
            container.addView(continueButton)

            screenFrame?.addView(container)
            // Stretches the scroll content to the viewport height, which gives the weighted spacer
            // room to fill; without it the spacer collapses to zero.
            nestedScrollView?.isFillViewport = true
        }
    }
    companion object {
        fun newInstance(screenData: StandardScreenData): ActivateScreen {
            // screenData is set directly on the instance and also packed into arguments by
            // createBundle, with its other two parameters null.
            return ActivateScreen().apply {
                this.screenData = screenData
                this.arguments = createBundle(screenData, null, null)
            }
        }
    }
}
