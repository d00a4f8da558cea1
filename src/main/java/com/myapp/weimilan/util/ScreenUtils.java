package com.myapp.weimilan.util;

/**
 * The same helpers as DensityUtils.
 */
public class ScreenUtils extends DensityUtils {
}
