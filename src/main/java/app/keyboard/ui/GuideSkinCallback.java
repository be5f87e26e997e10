package app.keyboard.ui;

import a.keyboard.view.opengl.GuideThemeRenderer;

final class GuideSkinCallback implements GuideThemeRenderer.TransitionListener {
    
    GuideSkinCallback(GuideActivity1 guide) {
        this.guide = guide;
    }

    final GuideActivity1 guide;

    @Override public final void onTransitionStart() {
        guide.runOnUiThread(new CreateSkinViewRunnable(this));
    }

    @Override public final void onTransitionEnd() {
        guide.runOnUiThread(new StopSkinRunnable(this));
    }
}
