/*
 * A fragment whose only override, refreshView, does nothing.
 */
package com.ixnerix.view.fragment;

public class ZBFragment extends BaseFragment{

    @Override
    public void refreshView() {

    }
}
