package com.ixvetix.home;

import android.widget.TextView;

/**
 * One troubleshooting topic (extra topic) and its answer (extra answer).
 */
public class TroubleshootingSetup2Activity extends BaseFragmentActivity {

    String topic;
    String answer;

    TextView troubleTopic;
    TextView troubleAnswer;

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    protected void init() {
        setHeaderTitle(R.string.troubleshooting);
        troubleTopic.setText(topic);
        troubleAnswer.setText(answer);
    }
}
