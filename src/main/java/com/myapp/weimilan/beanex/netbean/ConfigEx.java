package com.myapp.weimilan.beanex.netbean;

/**
 * Element of DataContainer.custom. No field of it is read.
 */
public class ConfigEx {
}
