package com.ixvetix.core;

/** 
 *  Indicates how to present The view:
 *  * inline: the view can be presented embedded.
 *  * modal: the view should be presented using a modal dialog.
*/
public enum PresentationStyle {
    /**
     * Declaration order fixes ordinal(): Inline is 0 and Modal is 1.
     */
    Inline ,
    Modal ,
}
