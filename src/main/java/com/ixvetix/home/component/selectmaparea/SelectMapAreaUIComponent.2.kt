package com.ixvetix.home.component.selectmaparea

/**
 * This scope name is private to this file.
 */
private const val SELECT_MAP_AREA_VIEW_MODEL_SCOPE = "SelectMapArea"
