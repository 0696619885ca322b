package com.ixvetix.maps.domain

import com.google.gson.reflect.TypeToken

/**
 * Utility class to assist in parsing an array of QueryPoints.
 */
class UpdateCommandPointQueryParserTypeToken : TypeToken<List<QueryPoint>>()
