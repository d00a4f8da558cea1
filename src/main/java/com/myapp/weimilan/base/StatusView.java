/*
 * Both constructors and setStatus have empty bodies, so none of them has any effect.
 */
package com.myapp.weimilan.base;

import android.content.Context;
import android.util.AttributeSet;

public class StatusView {

    public StatusView(Context context) {
    }

    public StatusView(Context context, AttributeSet attrs) {
    }

    public void setStatus(int netWorkStatusProxy) {
    }
}
