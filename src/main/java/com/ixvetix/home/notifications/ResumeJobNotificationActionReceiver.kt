package com.ixvetix.home.notifications

/**
 * The receiver for the continue-cleaning action. All of its behaviour comes from
 * PushNotificationActionReceiver.
 */
class ResumeJobNotificationActionReceiver : PushNotificationActionReceiver()
