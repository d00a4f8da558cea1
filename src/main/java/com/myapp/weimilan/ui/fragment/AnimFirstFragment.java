/*
 * Hosts an AnimView4 inside a fragment and forwards a position value in the range -1 to 1 to it.
 * Callers drive the animation through setPosition, which works only after onCreateView has
 * inflated the layout and bound the views.
 */
package com.myapp.weimilan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.AnimView4;

public class AnimFirstFragment extends Fragment {

    @BindView(R.id.view_left)
    ImageView view_left;
    @BindView(R.id.view_right)
    ImageView view_right;
    @BindView(R.id.view_center)
    ImageView view_center;
    @BindView(R.id.anim_view)
    AnimView4 anim_view;

    private int position = 0;

    private View rootView;

    /**
     * Values outside -1..1 are dropped without any change, so 1.5 is ignored while -0.3 reaches
     * the view. This dereferences anim_view, so calling it before onCreateView has bound the views
     * throws.
     */
    public void setPosition(float p){
        if (p > 1.0f || p < -1){
            return;
        }
        anim_view.setPos(p);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves adding the view to the container to the
        // fragment host.
        rootView = inflater.inflate(R.layout.fragment_anim_fourth,container,false);
        // Binding must follow inflation, because it looks the four views up by id inside rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
