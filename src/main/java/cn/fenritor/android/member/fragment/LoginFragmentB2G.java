/*
 * Empty fragment with no behaviour beyond BaseFragment.
 */
package cn.fenritor.android.member.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class LoginFragmentB2G extends BaseFragment {
}
