package com.ixvetix.maprenderkit.camera
