package com.ixvetix.core.platform.base;

import androidx.fragment.app.Fragment;

/**
 * The base of the app's older screens, which the setup activities drive themselves.
 */
public class IRobotBaseLegacyFragment extends Fragment {
}
