/*
 * Sync acknowledgement that carries only BaseBean's MESSAGE_INFO code and message.
 */
package com.myapp.weimilan.bean.netbean;

public class SyncPackage extends BaseBean {

    /**
     * MESSAGE_INFO : {"CODE":200,"MESSAGE":"SUCCESS"}
     */

}
