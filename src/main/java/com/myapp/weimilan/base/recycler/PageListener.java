package com.myapp.weimilan.base.recycler;

/**
 * Callbacks from PageLayoutManager; onPageSelected and onPageAttached fire only while exactly one
 * child view is laid out.
 */
public interface PageListener {

    /**
     * 滑动到第几个view
     * @param position 拖拽结束后看到的view的position
     * @param isBottom 最后一个时为true
     */
    void onPageSelected(int position, boolean isBottom);

    /**
     *
     * @param action_up  当前的动作是否为上划，否则为下划
     *                   1、为true，则表示上划，view向上离开屏幕，底部的就显示到屏幕
     *                   2、为false，则表示下划，view向下离开屏幕，顶部的就显示到屏幕
     * @param position view的index，position从0开始
     */
    void onPageScrolled(boolean action_up, int position);

    /**
     * 选中的view加载完毕
     */
    void onPageAttached();
}
