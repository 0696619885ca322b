package com.ixvetix.home.appmain.navigation

/**
 * The screens that contextual messages know, keyed by the simple class name of the fragment that
 * shows them; the value is the screen's name as the contextual message view model knows it (its
 * component type).
 */
fun getContextualMessageParentScreens(): Map<String, String> = mapOf(
    "FavoriteListFragment" to "favorites-list",
    "ScheduleSelectorFragment" to "list-schedule",
    "MessageCenterListFragment" to "notification-list",
    "PersonalizedOffersListFragment" to "list-personalized-offers",
    "PartReplacementFragment" to "part-replacement",
)
