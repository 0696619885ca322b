/*
 * Calls onFragmentShown only once per instance, the first time setUserVisibleHint reports the
 * fragment visible; hiding it and showing it again does not call it a second time.
 */
package com.ixvetix.home.fragments;

import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;

public abstract class DetectWhenShownFragment extends IRobotBaseLegacyFragment
{
    private boolean isShown = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isShown && isVisibleToUser)
        {
            onFragmentShown();
            isShown = true;
        }
    }

    public abstract void onFragmentShown();
}
