/*
 * Empty common base for the app's fragments, adding nothing to the support Fragment.
 */
package cn.fenritor.android.commonly.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
