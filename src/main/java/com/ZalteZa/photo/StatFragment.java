/*
 * The same extra com.umeng.a.f calls for BaseFragment screens, made after its resume and pause
 * steps.
 */
package com.ZalteZa.photo;

public class StatFragment extends BaseFragment {
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.f.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.f.a(this);
    }
}
