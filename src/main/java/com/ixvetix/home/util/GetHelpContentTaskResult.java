/*
 * Carries the fetched help info from background work to result handling.
 */
package com.ixvetix.home.util;

import com.ixvetix.home.model.rest.HelpInfo;

class GetHelpContentTaskResult {
    public HelpInfo helpContentList;
    public GetHelpContentTaskResult() {
        helpContentList = null;
    }

}
