/*
 * Builds a one-column vertical list of SIM operators: it inflates sim_fragment, reads the operator
 * names from the planets_array string resource and hands them to a SimOperatorAdapter on the
 * gridView RecyclerView. It also stores the telephony service and the current SIM state in fields.
 * When the view is torn down it clears every child of the parent the root view sits in.
 */
package com.selrivo.callernumber.Siminfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrivo.callernumber.R;

public class SimInfoFragment extends Fragment {

    Resources resources;
    String[] simOperators;
    View rootView;
    TelephonyManager telephonyManager;
    int simState;
    private RecyclerView recyclerView;
    private int position = 0;

    public static SimInfoFragment newInstance() {
        return new SimInfoFragment();
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts as the container, so if inflation throws an InflateException the method returns
        // the container it was given.
        rootView = container;
        try {
            rootView = inflater.inflate(R.layout.sim_fragment, container, false);
            telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.gridView);
            simState = telephonyManager.getSimState();
            resources = getResources();
            simOperators = resources.getStringArray(R.array.planets_array);
            // A span count of 1 lays the rows out as a single vertical column.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            SimOperatorAdapter mAdapter = new SimOperatorAdapter(getActivity(), simOperators);
            recyclerView.setAdapter(mAdapter);

            return rootView;
        } catch (InflateException e) {
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // Clears the whole parent, removing all of its children and not only this root view.
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                Log.d("TAG", "destroy od device");
                parentViewGroup.removeAllViews();
            }
        }
    }
}
