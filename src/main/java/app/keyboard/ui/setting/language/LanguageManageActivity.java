/*
 * Finds this app's entry among the installed input methods, lists its subtypes by display name in
 * a checked list, and checks those the system reports as enabled. The list is rebuilt on every
 * resume, so coming back from the system settings page shows the new state. A row tap and the
 * manage button both open that settings page for this keyboard, and the back view finishes.
 */
package app.keyboard.ui.setting.language;

import a.keyboard.R;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the keyboard's languages (the subtypes of this app's input method) with the enabled ones
 * checked. Enabling and disabling is done on the system's subtype settings page for the keyboard.
 */
public class LanguageManageActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView languageList;
    private InputMethodInfo keyboardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_manage_activity);
        languageList = findViewById(R.id.language_list);
        languageList.setOnItemClickListener(this);
        findViewById(R.id.language_manage).setOnClickListener(this);
        findViewById(R.id.fl_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLanguages();
    }

    private void showLanguages() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboardInfo = null;
        // When no entry matches, keyboardInfo stays null and the list comes out empty.
        for (InputMethodInfo info : imm.getInputMethodList()) {
            if (getPackageName().equals(info.getPackageName())) {
                keyboardInfo = info;
            }
        }
        List<String> names = new ArrayList<>();
        List<InputMethodSubtype> enabled = new ArrayList<>();
        if (keyboardInfo != null) {
            // Passing true also counts implicitly enabled subtypes, so default subtypes show as
            // checked even when none were chosen explicitly.
            enabled = imm.getEnabledInputMethodSubtypeList(keyboardInfo, true);
            for (int i = 0; i < keyboardInfo.getSubtypeCount(); i++) {
                // Row i holds subtype i, and the check loop below relies on that index match.
                names.add(keyboardInfo.getSubtypeAt(i).getDisplayName(this, getPackageName(),
                        getApplicationInfo()).toString());
            }
        }
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_checked, names));
        for (int i = 0; i < names.size(); i++) {
            // names is empty unless keyboardInfo was found, so keyboardInfo is not null whenever
            // this runs.
            languageList.setItemChecked(i, enabled != null && enabled.contains(keyboardInfo.getSubtypeAt(i)));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the row's check back so the tap itself changes nothing on screen; the real state
        // is read again in onResume after the settings page.
        languageList.setItemChecked(position, !languageList.isItemChecked(position)); // the system's state stays shown
        openSubtypeSettings();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_back) {
            finish();
        } else {
            openSubtypeSettings();
        }
    }

    private void openSubtypeSettings() {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS);
        if (keyboardInfo != null) {
            intent.putExtra(Settings.EXTRA_INPUT_METHOD_ID, keyboardInfo.getId());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
