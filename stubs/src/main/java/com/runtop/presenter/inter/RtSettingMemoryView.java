package com.runtop.presenter.inter;

import android.content.Context;

/**
 * Stand-in for the camera SDK: what the TF card presenter reports to.
 */
public interface RtSettingMemoryView {

    /**
     * error 0x03: no card; 0x10: card type error; else space is the percent used and
     * totalSpace the size in GB.
     */
    void getSDSpaceCallBack(int error, double space, double totalSpace);

    Context getMyContext();
}
