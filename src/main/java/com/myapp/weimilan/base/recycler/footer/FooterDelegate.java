/*
 * Builds a footer cell by placing one footer view inside the inflated rv_state_layout container.
 * The footer view is either set through setFooterView or created lazily by createFooterView. That
 * view is reused across view holders until releaseResource drops it. An optional height set
 * earlier replaces the MATCH_PARENT height of the root.
 */
package com.myapp.weimilan.base.recycler.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;

public abstract class FooterDelegate extends DataDelegate<Object> {
    protected View footerView;
    protected int height = 0;

    public FooterDelegate(Object data) {
        super(data);
    }


    /**
     * 设置高度
     * @param height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are dropped, which is why
        // explicit params are set below.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_state_layout, null);
        if (footerView == null) {
            // createFooterView runs before the height check, so a subclass can call setHeight
            // inside it and have it applied to this same root, as LoadMoreFooter does.
            footerView = createFooterView(parent.getContext());
        }
        if (footerView != null) {
            LinearLayout layout = root.findViewById(R.id.rv_cell_state_root_layout);
            // Leaves only the footer in the container. footerView is first detached from any
            // previous parent, since addView throws IllegalStateException otherwise.
            layout.removeAllViews();
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            layout.addView(footerView);
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A height of zero or less keeps MATCH_PARENT. The field is never reset, so a height once
        // set carries over to later holders.
        if (height > 0) {
            lp.height = height;
        }
        root.setLayoutParams(lp);
        return new CellViewHolder(root);
    }

    /**
     * 创建页脚视图
     * @param context
     * @return
     */
    protected abstract View createFooterView(Context context);


    @Override
    public void releaseResource(CellViewHolder holder) {
        // Clearing the reference makes the next onCreateViewHolder call createFooterView again
        // instead of reusing the old view.
        if (footerView != null) {
            footerView = null;
        }
    }

}
