/*
 * The receiver for the end-job action. All of its behaviour comes from
 * PushNotificationActionReceiver.
 */
package com.ixvetix.home.notifications

class EndJobNotificationActionReceiver : PushNotificationActionReceiver()
