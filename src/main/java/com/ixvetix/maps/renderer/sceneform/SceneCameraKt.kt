package com.ixvetix.maps.renderer.sceneform
