package com.ixvetix.maps.renderer.materials.expanders
