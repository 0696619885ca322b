/*
 * Draws one JSON property as a row where the value fills the spare width and the type view sits at
 * the end. JSONPropertyNavigationRow wraps that row with padding and a click that passes the
 * property back to the caller.
 */
package com.ixvetix.maprenderkit.mapdebug.views.json

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixvetix.maprenderkit.mapdebug.models.JSONProperty
import com.ixvetix.maprenderkit.mapdebug.views.json.property.JSONPropertyTypeView
import com.ixvetix.maprenderkit.mapdebug.views.json.property.JSONPropertyValueView

@Composable
fun JSONPropertyNavigationRow(
    property: JSONProperty,
    modifier: Modifier = Modifier,
    onClick: (JSONProperty) -> Unit
) {
    // Padding is applied before clickable, so the 5 dp vertical space lies outside the touch area.
    // Clicks are enabled only while property.isClickable is true; otherwise onClick is never
    // called for this row.
    TypedPropertyValueView(
        property,
        modifier
            .padding(vertical = 5.dp)
            .clickable(enabled = property.isClickable, onClick = {
                onClick(property)
            })
    )
}

@Composable
fun TypedPropertyValueView(property: JSONProperty, modifier: Modifier) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        JSONPropertyValueView(
            property,
            modifier = Modifier
                .weight(1f)
        )
        JSONPropertyTypeView(property)
    }
}
