// Stand-in for the Google Maps Android API (com.google.android.gms.maps): MapFragment, a fragment holding a map.
// Written for this project from its callers; only what they use. Its view is a plain placeholder.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        map.attach(view);
        return view;
    }

    public GoogleMap getMap() {
        return map;
    }
}
