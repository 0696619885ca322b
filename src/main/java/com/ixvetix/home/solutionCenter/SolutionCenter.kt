/*
 * Registers a single SolutionCenterComponentCreator with the registry for six component type
 * strings: three smart-clean types and three shelf types.
 */
package com.ixvetix.home.solutionCenter

import com.ixvetix.home.component.CommonUIComponentRegistry

class SolutionCenter {
    companion object {
        fun registerComponentsWith(registry: CommonUIComponentRegistry) {
            // One instance serves every type, so each string here must match a branch in its
            // createComponent or creation returns null.
            val creator = SolutionCenterComponentCreator()

            registry.setCreator(creator, "smart-clean-actions")
            registry.setCreator(creator, "smart-clean-map")
            registry.setCreator(creator, "smart-clean-status")

            registry.setCreator(creator, "shelf-personalized-offers")
            registry.setCreator(creator, "shelf-upcoming-events")
            registry.setCreator(creator, "shelf-recommendations")
        }
    }
}
