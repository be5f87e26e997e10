// Stand-in for the guide's OpenGL ES 2 surface: no GL thread; resuming shows its renderer's scene, pausing hides it.
package a.keyboard.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GuideThemeGLSurfaceView extends GLSurfaceView {
    private final GuideThemeRenderer renderer = new GuideThemeRenderer();

    public GuideThemeGLSurfaceView(final Context context) {
        super(context);
    }

    public GuideThemeRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void onResume() {
        post(renderer::onSceneShown);
    }

    @Override
    public void onPause() {
        renderer.onSceneHidden();
    }
}
