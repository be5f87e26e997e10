// Stand-in for the keyboard engine's gesture-typing settings page (a framework preference fragment).
package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class GestureSettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty screen in this stub; the engine's page lists its settings.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
    }
}
