// Bridge: android.support.v4.a.i is Fragment (support 28.0.0) under its short name. The real
// lifecycle calls go on to the short-named members that subclasses override; each short
// member's own body is the real one (what super.x() reaches).
package android.support.v4.a;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class i extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** onCreate(Bundle) */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView(LayoutInflater, ViewGroup, Bundle) */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        A();
    }

    /** onResume() */
    public void A() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        d_();
    }

    /** onDestroyView() */
    public void d_() {
        super.onDestroyView();
    }

    /** getActivity(): the host, a j (every c is one) */
    public final j o() {
        return (j) getActivity();
    }

    /** getArguments() */
    public final Bundle l() {
        return getArguments();
    }

    /** getResources() */
    public final Resources p() {
        return getResources();
    }
}
