/*
 * Posted by the Lottie listener one second after its animation ends, when dismissAfterDelay is
 * set, it calls restoreSize.
 */
package app.keyboard.ui;

final class GuideThemeDelayedRunnable implements Runnable {
    private final GuideThemeLottieAnimationListener parent;

    GuideThemeDelayedRunnable(GuideThemeLottieAnimationListener guideThemeLottieAnimationListener) {
        this.parent = guideThemeLottieAnimationListener;
    }

    @Override
    public final void run() {
        this.parent.activity.restoreSize();
    }
}
