package com.myapp.weimilan.base.recycler;

import android.view.ViewGroup;

/** 每一个cell的代理 */
public interface CellDelegate {

    /** 该cell的类型 */
    int getItemType();
    /** 该cell的初始化方法 */
    CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    /** 视图及数据的绑定回调 */
    abstract void onBindViewHolder(CellViewHolder viewHolder, int position);
    /** 释放资源 */
    void releaseResource(CellViewHolder holder);
}
