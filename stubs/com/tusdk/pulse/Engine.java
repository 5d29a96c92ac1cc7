// Stand-in for TuSDK pulse's Engine: there is no renderer here, so it holds no GL context.
package com.tusdk.pulse;

import android.opengl.EGLContext;

public class Engine {
    private static final Engine INSTANCE = new Engine();
    private final GLContext mainGLContext = new GLContext();

    public static Engine getInstance() {
        return INSTANCE;
    }

    public GLContext getMainGLContext() {
        return mainGLContext;
    }

    public static class GLContext {
        public EGLContext getEGLContext() {
            return null;
        }
    }
}
