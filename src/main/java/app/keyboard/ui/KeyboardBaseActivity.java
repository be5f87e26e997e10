/*
 * Checks on every resume whether keyboard setup is complete and finishes if it is not, then wires
 * the optional fl_back view to KeyboardBackClickListener.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.android.inputmethod.common.utils.InputMethodUtils;

public class KeyboardBaseActivity extends AppCompatActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = InputMethodUtils.isSetupComplete(this, inputMethodManager, null);
        if (!isOpen) {
            // finish() does not return early, so the back view is still looked up afterwards.
            finish();
        }

        // This class sets no layout, so fl_back is looked up in whatever content view is in place
        // and may be absent.
        FrameLayout flBack = (FrameLayout) findViewById(R.id.fl_back);
        if (flBack != null) {
            flBack.setOnClickListener(new KeyboardBackClickListener(this));
        }
    }

}
