/*
 * Holds the log tag shared by the permissions fragment's logging.
 */
@file:JvmName("PermissionsFragmentKt")

package com.ixvetix.home.ui.permissions

const val LOG_TAG = "PermissionsFragment"
