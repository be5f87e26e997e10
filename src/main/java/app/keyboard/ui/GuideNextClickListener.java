package app.keyboard.ui;

import android.view.View;

final class GuideNextClickListener implements View.OnClickListener {

    GuideNextClickListener(GuideActivity1 guideActivity) {
        this.guide = guideActivity;
    }

    private final GuideActivity1 guide;

    @Override public final void onClick(View v) {
        guide.goNext();
    }
}
