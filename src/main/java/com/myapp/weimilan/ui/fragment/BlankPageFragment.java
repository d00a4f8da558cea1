/*
 * An empty AndroidX fragment that adds nothing to the base Fragment class.
 */
package com.myapp.weimilan.ui.fragment;

import androidx.fragment.app.Fragment;

public class BlankPageFragment extends Fragment {
    public BlankPageFragment() {
    }
}
