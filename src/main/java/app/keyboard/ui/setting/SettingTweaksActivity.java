/*
 * Hosts one settings page chosen by the "SETTING_PAGE" extra, plus a test field for trying the
 * keyboard. onCreate wires the field's helpers, which read and write the package-private view
 * fields and share one lazily fetched InputMethodManager: ShowInputClickListener opens the field
 * and keyboard, KeyboardVisibilityListener closes them when the root view grows back, and
 * InputTextWatcher with ClearInputClickListener manage the clear button. SettingsMenuFragment and
 * onPreferenceStartFragment reopen this same activity with another page number.
 */
package app.keyboard.ui.setting;

import a.keyboard.R;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.latin.settings.AdvancedSettingsFragment;
import com.android.inputmethod.latin.settings.CorrectionSettingsFragment;
import com.android.inputmethod.latin.settings.GestureSettingsFragment;
import com.android.inputmethod.latin.settings.PreferencesSettingsFragment;

public class SettingTweaksActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {

    EditText inputText;
    RelativeLayout inputContainer;
    View showKeyboardView;
    ImageView clearButton;
    /**
     * Null until the keyboard is first shown or hidden; whichever listener runs first fetches it.
     */
    InputMethodManager inputMethodManager;
    /**
     * Stays 0, which selects the menu page, when the intent has no extras.
     */
    private int settingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivi_keyboard_setting_tweaks);
        DrawableUtils.init(this);

        TextView mtvLabel = (TextView) findViewById(R.id.tv_label);
        mtvLabel.setText(R.string.vivi_settings);

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            settingPage = bundle.getInt("SETTING_PAGE");
        }

        showKeyboardView = findViewById(R.id.show_keyboard);
        inputContainer = (RelativeLayout) findViewById(R.id.input_text_rel);
        clearButton = (ImageView) findViewById(R.id.hide_keyboard_img);
        inputText = (EditText) findViewById(R.id.input_text);

        inputContainer.setVisibility(View.GONE);

        inputText.addTextChangedListener(new InputTextWatcher(this));

        clearButton.setOnClickListener(new ClearInputClickListener(this));

        showKeyboardView.setOnClickListener(new ShowInputClickListener(this));

        View mainView = findViewById(R.id.root_view);
        int screenHeight = DensityUtils.getScreenHeight(this);
        // A quarter of the screen height, for example 480 px on a 1920 px screen, is the growth
        // that counts as the keyboard closing.
        int closeThreshold = screenHeight / 4;

        mainView.addOnLayoutChangeListener(new KeyboardVisibilityListener(this, closeThreshold));

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment fragment;
        // Pages 7, 9, 10 and 11 map to their fragments; any other value, including 0 and the 12
        // sent for custom input styles, shows the menu. The correction page and the menu also hide
        // the show-keyboard control.
        switch (settingPage) {
            case 9:
                fragment = new GestureSettingsFragment();
                break;
            case 10:
                findViewById(R.id.show_keyboard).setVisibility(View.GONE);
                fragment = new CorrectionSettingsFragment();
                break;
            case 11:
                fragment = new AdvancedSettingsFragment();
                break;
            case 7:
                fragment = new PreferencesSettingsFragment();
                break;

            default:
                findViewById(R.id.show_keyboard).setVisibility(View.GONE);
                fragment = new SettingsMenuFragment();
        }

        transaction.replace(R.id.main_ui_content, fragment)
                .commit();

        findViewById(R.id.fl_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title goes only to the support action bar, when one exists; the superclass setTitle
        // is not called.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes when the support fragment back stack holds exactly one entry; otherwise the
        // default back handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        // Only the custom_input_styles preference starts a new instance, with page 12, and false
        // is returned in every case.
        if ("custom_input_styles".equals(pref.getKey())) {
            Intent intent = new Intent(this, SettingTweaksActivity.class);
            intent.putExtra("SETTING_PAGE", 12);
            startActivity(intent);
        }
        return false;
    }

}
