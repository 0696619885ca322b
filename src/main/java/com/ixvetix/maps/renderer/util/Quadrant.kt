package com.ixvetix.maps.renderer.util

enum class Quadrant {

    // +x
    Zero,
    //+y
    PiOverTwo,
    //-x
    Pi,
    //-y
    ThreePiOverTwo;

    companion object {

        /**
         * Maps an orientation in radians, in [-pi, 2pi), to the nearest axis direction;
         * returns null outside that range.
         */
        fun createQuadrant(orientation: Float): Quadrant? {
            if (orientation < -Math.PI.toFloat() || orientation >= 2 * Math.PI.toFloat()) {
                return null
            }
            // Negative angles are moved up by 2pi into [0, 2pi), so -pi/2 becomes 3pi/2 and gives
            // ThreePiOverTwo.
            val rad =
                if (orientation < 0) (orientation + 2 * Math.PI.toFloat()).toDouble() else orientation
                    .toDouble()

            // Each sector is pi/2 wide and centred on its axis. Its lower bound is inclusive, so
            // pi/4 gives PiOverTwo.
            if (rad >= Math.PI.toFloat() / 4 && rad < 3 * Math.PI.toFloat() / 4) {
                return PiOverTwo
            }
            if (rad >= 3 * Math.PI.toFloat() / 4 && rad < 5 * Math.PI.toFloat() / 4) {
                return Pi
            }
            if (rad >= 5 * Math.PI.toFloat() / 4 && rad < 7 * Math.PI.toFloat() / 4) {
                return ThreePiOverTwo
            }
            //1 more pi/4 from 7pi/4 to cover more 0
            return Zero
        }
    }

}
