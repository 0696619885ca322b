package com.ixvetix.common.ui.navigation.stack
