/*
 * Pairs a value with a checked flag. The value is fixed at construction, and the flag starts false
 * and changes only through setChecked.
 */
package com.myapp.weimilan.ui.charge.model;

public class CheckedBean<T> {

    private T data;
    private boolean isChecked;

    public CheckedBean(T data) { this.data = data; }

    public boolean getChecked() { return isChecked; }

    public T getData() { return data; }

    public void setChecked(boolean checked) { isChecked = checked; }

}
