/*
 * Carries a successful response body together with a string-keyed map of links.
 */
package com.ixvetix.maps.ui

data class ApiSuccessResponse<T>(
    val body: T,
    val links: Map<String, String>,
)
