/*
 * Inflates the test color layout and then finishes at once, so the activity closes as soon as it
 * is created.
 */
package app.keyboard.ui.skin;

import app.keyboard.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class TestColor extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_color);
        finish();
    }
}
