/*
 * Holds the inner class FenQi, whose only member is one public int field.
 */
package com.myapp.weimilan.bean;

public class Package_info {
    /*分期信息*/
    public class FenQi {
        public int huabeiFenqiNum;//花呗可使用的分期数
    }
}
