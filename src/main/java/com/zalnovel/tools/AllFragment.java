package com.zalnovel.tools;

import android.support.v4.app.Fragment;

/**
 * The base of the four tab fragments.
 */
public class AllFragment extends Fragment {
}
