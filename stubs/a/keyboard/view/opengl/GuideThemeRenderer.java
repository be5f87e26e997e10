// Stand-in for the guide's OpenGL ES 2 renderer: draws nothing, tells its listener when the scene shows and hides.
package a.keyboard.view.opengl;

public class GuideThemeRenderer {
    public boolean matchSize;
    public boolean revealed;
    private TransitionListener listener;

    public void setOnUpdateListener(final TransitionListener listener) {
        this.listener = listener;
    }

    void onSceneShown() {
        if (listener != null) {
            listener.onShown();
        }
    }

    void onSceneHidden() {
        if (listener != null) {
            listener.onHidden();
        }
    }

    public interface TransitionListener {
        void onShown();

        void onHidden();
    }
}
