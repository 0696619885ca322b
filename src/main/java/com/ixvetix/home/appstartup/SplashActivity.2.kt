package com.ixvetix.home.appstartup
