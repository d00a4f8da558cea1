package com.myapp.weimilan;

/**
 *  此文件用于存放一些公共的static数据或方法
 */

public class Defaults {

    /**
     * Shared constant. Changing it changes every place that uses it.
     */
    public static final int ZERO = 0;

}
