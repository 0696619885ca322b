/*
 * Renders a block of up to four optional text items (a heading, a subheading, a body paragraph and
 * a tappable link) stacked in a padded column on a surface colored from TextBlockData. The
 * column's top padding is chosen from the first item that has text, so that it adds up with that
 * item's own top padding to 20dp in every branch. When none of the items is supplied, a single
 * error line is drawn instead. The preview functions below render the component with different
 * subsets of the fields set.
 */
package com.ixvetix.common.ui.v2.components.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixvetix.common.ui.v2.theme.IRobotColor
import com.ixvetix.common.ui.v2.theme.IRobotType

@Composable
fun TextBlockComponent(textBlockData: TextBlockData) {
    // The first non-empty item decides the column's top padding, which offsets that item's own
    // padding. A title has none, so it gets 20dp. The subtitle gets 0 + its own 20 = 20dp, the
    // body 8 + 12 = 20dp, and the link 12 + 8 = 20dp. The else branch gives the error line, which
    // has no padding, the same 20dp.
    val topPadding = when {
        !textBlockData.title.isNullOrEmpty() -> 20.dp
        !textBlockData.subtitle.isNullOrEmpty() -> 0.dp
        !textBlockData.body.isNullOrEmpty() -> 8.dp
        textBlockData.linkData != null && !textBlockData.linkData.text.isNullOrEmpty() -> 12.dp
        else -> 20.dp
    }
    // The surface paints backgroundColor behind the whole block, including the column's 20dp side
    // and bottom padding.
    Surface(color = textBlockData.backgroundColor) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = topPadding,
                    end = 20.dp,
                    bottom = 20.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each item is drawn only when its field is non-null. The gap between two items comes
            // from the top padding on the later one, so the title needs none.
            val title = textBlockData.title
            if (title != null) {
                Text(
                    text = title,
                    style = IRobotType.heading2,
                    color = IRobotColor.textDark
                )
            }
            val subtitle = textBlockData.subtitle
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = IRobotColor.textDark,
                    style = IRobotType.compactHeavy,
                    modifier = Modifier.padding(top = 20.dp)
                )
            }
            val body = textBlockData.body
            if (body != null) {
                Text(
                    text = body,
                    color = IRobotColor.textLight,
                    style = IRobotType.compact,
                    modifier = Modifier.padding(top = 12.dp)
                )
            }
            val linkData = textBlockData.linkData
            if (linkData != null) {
                val text = linkData.text
                // The clickable modifier is applied before the padding, so the 8dp gap above the
                // link text is part of the tap area. Role.Button tells accessibility services that
                // the text acts as a button.
                Text(
                    text = text,
                    color = IRobotColor.textPrimary,
                    style = IRobotType.compactHeavy,
                    modifier = Modifier
                        .clickable(
                            enabled = true,
                            role = Role.Button,
                            onClick = linkData.onClick
                        )
                        .padding(top = 8.dp)
                )
            }
            // Without this check, a block with no title, subtitle or body text and no linkData
            // would draw an empty padded column. The error line shown here takes the 20dp else
            // branch of topPadding.
            if (title.isNullOrEmpty()
                && subtitle.isNullOrEmpty()
                && body.isNullOrEmpty()
                && linkData == null
            ) {
                Text(
                    text = "ERROR: No text provided",
                    color = IRobotColor.textLight,
                    style = IRobotType.compact
                )
            }
        }
    }
}

/**
 * This preview sets every field, so all four items and the gaps between them appear.
 */
@Preview
@Composable
private fun PreviewTextBlockComponentTitleSubtitleBodyLink() {
    TextBlockComponent(
        textBlockData = TextBlockData(
            title = "Lorem ipsum dolor",
            subtitle = "Lorem ipsum dolor",
            body = "Lorem ipsum dolor sit amet, " +
                    "consectetur adipiscing elit. " +
                    "Fusce a felis vitae urna molestie rutrum.",
            linkData = HyperlinkData(
                text = "Learn more",
                onClick = {}
            )
        )
    )
}

/**
 * This preview has only a title, so the 20dp title branch is used and nothing follows it.
 */
@Preview
@Composable
private fun PreviewTextBlockComponentTitle() {
    TextBlockComponent(
        textBlockData = TextBlockData(
            title = "Lorem ipsum dolor"
        )
    )
}

@Preview
@Composable
private fun PreviewTextBlockComponentTitleSubtitle() {
    TextBlockComponent(
        textBlockData = TextBlockData(
            title = "Lorem ipsum dolor",
            subtitle = "Lorem ipsum dolor"
        )
    )
}

@Preview
@Composable
private fun PreviewTextBlockComponentTitleSubtitleBody() {
    TextBlockComponent(
        textBlockData = TextBlockData(
            title = "Lorem ipsum dolor",
            subtitle = "Lorem ipsum dolor",
            body = "Lorem ipsum dolor sit amet, " +
                    "consectetur adipiscing elit. " +
                    "Fusce a felis vitae urna molestie rutrum."
        )
    )
}

@Preview
@Composable
private fun PreviewTextBlockComponentTitleBodyLink() {
    TextBlockComponent(
        textBlockData = TextBlockData(
            title = "Lorem ipsum dolor",
            body = "Lorem ipsum dolor sit amet, " +
                    "consectetur adipiscing elit. " +
                    "Fusce a felis vitae urna molestie rutrum.",
            linkData = HyperlinkData(
                text = "Learn more",
                onClick = {}
            )
        )
    )
}

@Preview
@Composable
private fun PreviewTextBlockComponentTitleBody() {
    TextBlockComponent(
        textBlockData = TextBlockData(
            title = "Lorem ipsum dolor",
            body = "Lorem ipsum dolor sit amet, " +
                    "consectetur adipiscing elit. " +
                    "Fusce a felis vitae urna molestie rutrum."
        )
    )
}

/**
 * This preview has no title, so the 0dp subtitle branch plus the subtitle's own 20dp sets the top
 * gap.
 */
@Preview
@Composable
private fun PreviewTextBlockComponentSubtitleBodyLink() {
    TextBlockComponent(
        textBlockData = TextBlockData(
            subtitle = "Lorem ipsum dolor",
            body = "Lorem ipsum dolor sit amet, " +
                    "consectetur adipiscing elit. " +
                    "Fusce a felis vitae urna molestie rutrum.",
            linkData = HyperlinkData(
                text = "Learn more",
                onClick = {}
            )
        )
    )
}

@Preview
@Composable
private fun PreviewTextBlockComponentLink() {
    // Only linkData is set here, which takes the 12dp branch of topPadding.
    TextBlockComponent(
        textBlockData = TextBlockData(
            linkData = HyperlinkData(
                text = "Learn more",
                onClick = {}
            )
        )
    )
}

@Preview
@Composable
private fun PreviewTextBlockComponentNull() {
    // An empty TextBlockData leaves every field unset, which brings up the error fallback.
    TextBlockComponent(
        textBlockData = TextBlockData()
    )
}
