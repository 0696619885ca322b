package com.ixvetix.home.appmain.navigation

/**
 *  The fragments which support "Contextual Message" UI:
 *  - The key of the map is the fragment name
 *  - The value is the screen id of the parent screen the messages are displayed in
 */
val contextualMessageParentScreens = mutableMapOf(
    Pair("AppMainMenuFragment", "appHome"),
    Pair("AppMainContentFragment", "appHome"),
    Pair("FavoriteListFragment", "favoriteList"),
    Pair("ScheduleListFragment", "scheduleList"),
    Pair("MessageCenterListFragment", "messageCenterList"),
    Pair("RobotHealthFragment", "robotHealth"),
    Pair("MyHomeFragment", "smartHome"),
    Pair("ConnectedServicesFragment", "connectedServices"),
    Pair("IFTTTConnectedServiceFragment", "IFTTTSetup"),
    Pair("SmartHomePartnerFragment", "partnerSetup"),
    Pair("SelectAutomationTypeFragment", "automations"),
    Pair("SelectAutomationConnectionFragment", "connectedServices"),
    Pair("ModalFlowRootBottomFragment", "ModalFlowRootBottomFragment")
)
