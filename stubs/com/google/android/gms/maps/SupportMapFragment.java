// Stand-in for Google Maps' SupportMapFragment: a plain view (no map is drawn) and one map, handed
// to each ready callback on the main thread once the fragment's view exists, as the real fragment
// does.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (Runnable r : waiting) {
            handler.post(r);
        }
        waiting.clear();
    }

    /**
     * No main-thread check here; the real method throws IllegalStateException when called off the
     * main thread.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        whenReady(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    private void whenReady(Runnable r) {
        if (getView() != null) {
            handler.post(r);
        } else {
            waiting.add(r);
        }
    }
}
