/*
 * A contract for a filter engine set up with a pixel format that processes YUV bytes or textures
 * into results. It exposes its input, output and combo controller, and its shared EGL context in
 * both the android.opengl and khronos forms.
 */
package org.lasque.tusdkpulse.cx.api;

import android.opengl.EGLContext;

import java.nio.ByteBuffer;

import org.lasque.tusdkpulse.cx.seles.extend.TuSelesFormat;

public interface TuFilterEngine {
    /**
     * Holds a frame result as a texture id and a ByteBuffer.
     */
    class EngineResult {
        public int textureId;
        public ByteBuffer buffer;
    }

    void destroy();

    boolean requestInit(TuSelesFormat format);

    /**
     * The two overloads differ only in the source, a YUV byte array or a texture id; both take a
     * width, a height and a long timestamp.
     */
    EngineResult frameProcess(byte[] yuv, int width, int height, long timestamp);

    EngineResult frameProcess(int textureId, int width, int height, long timestamp);

    EGLContext getSharedEGLContext();

    /**
     * Returns the khronos EGLContext type, whereas getSharedEGLContext returns the android.opengl
     * one.
     */
    javax.microedition.khronos.egl.EGLContext getSharedEGLContext2();

    TuEngineInput inputEngine();

    TuEngineOutput outputEngine();

    TuFilterCombo controller();
}
