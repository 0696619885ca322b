package com.ixvetix.maps.renderer.util
