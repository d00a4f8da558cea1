/*
 * Base for cells built around one data item kept in a public field; releaseResource does nothing
 * unless overridden.
 */
package com.myapp.weimilan.base.recycler;

/**
 * 基于data来生成视图的代理类
 */
public abstract class DataDelegate<T> implements CellDelegate {
    /** 数据 */
    public T mData;

    public DataDelegate(T data) {
        this.mData = data;
    }

    @Override
    public void releaseResource(CellViewHolder holder) {

    }
}
