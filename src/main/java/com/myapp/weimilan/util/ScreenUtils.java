package com.myapp.weimilan.util;

/**
 * The same helpers as DensityUtils2.
 */
public class ScreenUtils extends DensityUtils2 {
}
