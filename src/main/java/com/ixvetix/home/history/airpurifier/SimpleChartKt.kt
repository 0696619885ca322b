package com.ixvetix.home.history.airpurifier
