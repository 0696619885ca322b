/*
 * Two on-demand OTA entry kinds: requesting one or viewing one.
 */
package com.ixvetix.core;

public enum OnDemandOTAEntryType {
    RequestOnDemandOTA,
    ViewOnDemandOTA;
}
