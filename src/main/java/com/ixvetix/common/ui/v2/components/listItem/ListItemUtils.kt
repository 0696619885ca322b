/*
 * Supplies the shared building blocks of a list row: two full-width modifiers and a Layout
 * composable. One modifier reports a plain click and the other toggles a selected value; both use
 * the same Boolean? callback type, so a row can use either. Layout places an optional start icon,
 * a title, an optional body and optional trailing content, and greys the text when isEnabled is
 * false. Layout does not handle clicks itself, so a modifier from either helper can be passed to
 * it as its modifier.
 */
package com.ixvetix.common.ui.v2.components.listItem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.ixvetix.common.ui.v2.components.media.ImageData
import com.ixvetix.common.ui.v2.theme.IRobotColor
import com.ixvetix.common.ui.v2.theme.IRobotType

object ListItemUtils {

    /**
     * Padding is applied after clickable, so the 20dp inset lies inside the touch area and the
     * click feedback covers the whole padded row.
     */
    fun getClickableModifier(
        isEnabled: Boolean,
        onClick: (Boolean?) -> Unit,
    ): Modifier {
        // A plain click carries no toggle value, so the callback receives null.
        return Modifier.fillMaxWidth()
            .clickable(enabled = isEnabled, role = Role.Button, onClick = { onClick(null) })
            .padding(20.dp)
    }

    /**
     * toggleable passes the new value, which is the negation of isSelected, to onClick, so the
     * callback gets true or false. The caller must update isSelected for the row to change. Unlike
     * getClickableModifier, this builds on the caller's modifier and has no enabled flag.
     */
    fun getToggleableModifier(
        isSelected: Boolean,
        role: Role,
        onClick: (Boolean?) -> Unit,
        modifier: Modifier = Modifier,
    ): Modifier {
        return modifier.fillMaxWidth()
            .toggleable(value = isSelected, role = role, onValueChange = onClick)
            .padding(20.dp)
    }

    @Composable
    fun Layout(
        title: String,
        body: String?,
        isBodyMaxWidth: Boolean,
        startImage: ImageData? = null,
        endComposable: @Composable (() -> Unit)? = null,
        isEnabled: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // With isBodyMaxWidth the body is placed below the whole title row instead of beside the image.
        if (isBodyMaxWidth) {
            Column(modifier = modifier) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    startImage?.let { StartImage(it) }
                    // weight(1f) gives the title the width left over after the image and end
                    // content, which pushes endComposable to the trailing edge.
                    Title(title, isEnabled, Modifier.weight(1f))
                    endComposable?.invoke()
                }
                // Here the body spans the full column width, including the space under the start
                // image.
                body?.let { Body(it, isEnabled, Modifier.padding(top = 8.dp)) }
            }
        } else {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                startImage?.let { StartImage(it) }
                // The weighted column keeps title and body between the image and the trailing
                // content, with the body 4dp below the title.
                Column(modifier = Modifier.weight(1f)) {
                    Title(title, isEnabled)
                    body?.let { Body(it, isEnabled, Modifier.padding(top = 4.dp)) }
                }
                endComposable?.invoke()
            }
        }
    }

    /**
     * Title and Body differ only in their enabled colour and text style; both switch to
     * textDisabled when isEnabled is false.
     */
    @Composable
    private fun Title(text: String, isEnabled: Boolean, modifier: Modifier = Modifier) {
        Text(
            text = text,
            modifier = modifier,
            color = if (isEnabled) IRobotColor.textDark else IRobotColor.textDisabled,
            style = IRobotType.compactHeavy,
        )
    }

    @Composable
    private fun Body(text: String, isEnabled: Boolean, modifier: Modifier = Modifier) {
        Text(
            text = text,
            modifier = modifier,
            color = if (isEnabled) IRobotColor.textLight else IRobotColor.textDisabled,
            style = IRobotType.compact,
        )
    }

    @Composable
    private fun StartImage(image: ImageData) {
        // When image.tint is null, the icon uses accentSecondary, and the 8dp end padding
        // separates it from the title.
        Icon(
            painter = painterResource(id = image.resId),
            contentDescription = image.contentDescription,
            modifier = Modifier.padding(end = 8.dp),
            tint = image.tint ?: IRobotColor.accentSecondary,
        )
    }
}
