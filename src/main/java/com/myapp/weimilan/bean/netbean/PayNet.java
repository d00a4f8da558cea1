package com.myapp.weimilan.bean.netbean;

/**
 * No fields of its own; only the inherited MESSAGE_INFO status is read.
 */
public class PayNet extends  BaseBean{

    /**
     * MESSAGE_INFO : {"CODE":200,"MESSAGE":"sample MESSAGE"}
     */

}
