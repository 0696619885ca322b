package com.ixvetix.maps.domain

import com.google.gson.reflect.TypeToken

/**
 * Type token for deserializing a SceneObject.
 */
class UpdateCommandAddObjectParserTypeToken : TypeToken<SceneObject>()
