/*
 * A contract for a native-backed processing engine that links inputs, outputs and one filter
 * controller.
 */
package org.lasque.tusdkpulse.cx.api;

public interface TuEngine {
    void destroy();

    long nativePtr();

    boolean ready();

    /**
     * Each input is registered together with a requested frame count.
     */
    void addInput(TuEngineInput input, int reqFramesCount);

    void removeInput(TuEngineInput input);

    void addOutput(TuEngineOutput output);

    void removeOutput(TuEngineOutput output);

    void setController(TuFilterController controller);
}
