package com.ixvetix.maps.domain

import com.google.gson.reflect.TypeToken

/**
 * Type token for deserializing a list of LayerVisibility values.
 */
class UpdateCommandSetLayerVisibilitiesParserTypeToken : TypeToken<List<LayerVisibility>>()
