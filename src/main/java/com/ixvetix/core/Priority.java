package com.ixvetix.core;

/** 
 *      Enumeration representing the priority of a request.
*/
public enum Priority {
    //! No priority indicated.
    None ,

    //! Regular request.
    Regular ,

    //! Request with high priority.
    High ,

    //! Request with the highest priority (user requested requests).
    Highest ,
}
