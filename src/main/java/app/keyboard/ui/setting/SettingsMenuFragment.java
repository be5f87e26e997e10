/*
 * Shows the top settings menu and reacts to its rows: four rows open SettingTweaksActivity on a
 * numbered page, and the cache row clears the app cache and reports how much was freed. Listeners
 * are attached in onViewCreated, with the fragment itself as handler.
 */
package app.keyboard.ui.setting;

import a.keyboard.R;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.inputmethod.common.utils.CacheUtils;
import com.android.inputmethod.common.utils.ToastUtils;

public final class SettingsMenuFragment extends Fragment implements View.OnClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vivi_fragment_settings, container, false);
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.getActivity();
        // Clicks that arrive while the fragment has no activity are ignored.
        if (activity != null) {
            int id = v.getId();
            if (id == R.id.cache_settings) {
                try {
                    // The size is read before clearing so the toast can report what was removed;
                    // if either call throws, the toast reports 0 Kb instead.
                    String size = CacheUtils.getCacheSize(this.getActivity());
                    CacheUtils.clearCache(this.getActivity());
                    ToastUtils.makeText(this.getActivity(), size + " was successfully cleaned", Toast.LENGTH_SHORT)
                            .show();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    ToastUtils.makeText(this.getActivity(), "0 Kb was successfully cleaned", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                // Page numbers must match the switch in SettingTweaksActivity.onCreate: 11
                // advanced, 10 correction, 9 gesture, 7 preferences.
                switch (id) {
                    case R.id.screen_advanced:
                        this.openSettingPage(activity, 11);
                        break;
                    case R.id.screen_correction:
                        this.openSettingPage(activity, 10);
                        break;
                    case R.id.screen_gesture:
                        this.openSettingPage(activity, 9);
                        break;
                    case R.id.screen_preferences:
                        this.openSettingPage(activity, 7);
                }
            }
        }

    }

    /**
     * Each page opens as a new SettingTweaksActivity, started from the fragment, with the page
     * number as its only extra.
     */
    private final void openSettingPage(Activity activity, int page) {
        Intent intent = new Intent(activity, SettingTweaksActivity.class);
        intent.putExtra("SETTING_PAGE", page);
        this.startActivity(intent);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All five rows share onClick, which tells them apart by view id.
        view.findViewById(R.id.screen_preferences).setOnClickListener(this);
        view.findViewById(R.id.screen_gesture).setOnClickListener(this);
        view.findViewById(R.id.screen_correction).setOnClickListener(this);
        view.findViewById(R.id.screen_advanced).setOnClickListener(this);
        view.findViewById(R.id.cache_settings).setOnClickListener(this);
    }
}
