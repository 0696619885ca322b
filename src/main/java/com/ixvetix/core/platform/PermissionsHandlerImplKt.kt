/*
 * The log tag used by the permissions handler's debug logging.
 */
@file:JvmName("PermissionsHandlerImplKt")

package com.ixvetix.core.platform

const val LOG_TAG = "PermissionsHandler"
