package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.myapp.weimilan.R;
import com.youth.banner.Banner;

import io.realm.Realm;

public class DiscoverHeader extends RelativeLayout {

    @BindView(R.id.discover_imgs)
    Banner discover_img;


    private Context context;
    private Realm realm;

    public DiscoverHeader(Context context, Realm realm) {
        super(context);
        this.context = context;
        // Binding is done against the inflated tree. With attachToRoot true, that tree is
        // added as a child of this view here.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_head_discover, this, true));
        this.realm = realm;
        setup();
    }


    private void setup() {
    }
}
