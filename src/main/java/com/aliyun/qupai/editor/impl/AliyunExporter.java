/*
 * Exports an edited video by passing tail-watermark settings and compose or cancel requests to a
 * shared PlayerControl, which does the actual work. The last watermark is kept in a field, so the
 * five-value setter edits one object in place. Starting and cancelling a compose each queue a
 * debug log event on the editor's log service, if a logger and service exist.
 */
package com.aliyun.qupai.editor.impl;

import android.content.Context;

import com.aliyun.log.core.AliyunLogger;
import com.aliyun.log.core.AliyunLoggerManager;
import com.aliyun.log.core.LogService;
import com.aliyun.querrorcode.AliyunErrorCodeInternal;
import com.aliyun.qupai.editor.AliyunIExporter;
import com.aliyun.qupai.editor.OnComposeCallback;
import com.aliyun.svideo.sdk.external.struct.TailWatermark;

import java.util.HashMap;
import java.util.Map;

/**
 * 合成
 */
class AliyunExporter implements AliyunIExporter {
    private PlayerControl mPlayerControl;
    private TailWatermark mTailWatermark;

    public AliyunExporter(PlayerControl playerControl, Context context) {
        this.mPlayerControl = playerControl;
    }

    @Override
    public void setTailWatermark(String imgPath, float sizeX, float sizeY, float posX, float posY) {
        // Reuses the stored watermark, so an object passed in earlier through the other overload
        // is changed here and sent again.
        if (mTailWatermark == null) {
            mTailWatermark = new TailWatermark();
        }
        mTailWatermark.setImgPath(imgPath);
        mTailWatermark.setSizeX(sizeX);
        mTailWatermark.setSizeY(sizeY);
        mTailWatermark.setPosX(posX);
        mTailWatermark.setPosY(posY);
        mPlayerControl.setTailWatermark(mTailWatermark);
    }

    @Override
    public void setTailWatermark(TailWatermark mTailWatermark) {
        this.mTailWatermark = mTailWatermark;
        mPlayerControl.setTailWatermark(mTailWatermark);
    }

    @Override
    public void clearTailWatermark() {
        // Only PlayerControl is cleared; the field keeps the old object, which a later five-value
        // call edits and sends again.
        mPlayerControl.setTailWatermark(null);
    }

    @Override
    public int startCompose(final String path, final OnComposeCallback composeCallback) {
        captureStartComposeLog(path);
        // The start log is queued before composing begins, and the native result code is mapped to
        // the SDK's error code.
        return AliyunErrorCodeInternal.getErrorByNative(mPlayerControl.compose(path, composeCallback));
    }

    /**
     * 日志上报：合成开始
     */
    private void captureStartComposeLog(final String path){
        // Looks up the editor's logger by AliyunEditor's class name; nothing is logged if the
        // logger or its service is null.
        final AliyunLogger logger = AliyunLoggerManager.getLogger(AliyunEditor.class.getName());
        if (logger != null) {
            LogService logService = logger.getLogService();
            if (logService != null) {
                logService.execute(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> content = new HashMap<>();
                        // Stores the output path under "rp"; event 3011 marks the compose start,
                        // and 3012 below marks the cancel.
                        content.put("rp", path);
                        logger.pushLog(content, "debug", "svideo_standard", "edit", 3011);
                    }
                });
            }
        }
    }

    @Override
    public void cancel() {
        mPlayerControl.cancelCompose();
        // The cancel event is logged only after cancelCompose returns.
        cancelComposeLog();
    }

    /**
     * 日志上报：合成取消
     */
    private void cancelComposeLog(){
        final AliyunLogger logger = AliyunLoggerManager.getLogger(AliyunEditor.class.getName());
        if (logger != null) {
            LogService logService = logger.getLogService();
            if (logService != null) {
                logService.execute(new Runnable() {
                    @Override
                    public void run() {
                        logger.pushLog(null, "debug", "svideo_standard", "edit", 3012);
                    }
                });
            }
        }
    }

}
