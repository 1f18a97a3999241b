package com.melrelor.elevatorguard.mobile.util;

/**
 * The Class ToastDismissTask. 系统提示关闭任务
 */
class ToastDismissTask implements Runnable {

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Posted only by showToast after toast is assigned, and the field is never cleared, so it
        // is non-null here.
        ToastUtils.toast.cancel();
    }
}
