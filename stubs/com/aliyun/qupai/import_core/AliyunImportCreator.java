// Stand-in for Aliyun short video's AliyunImportCreator: an importer that writes its clip list as a JSON project file in the cache folder; nothing is decoded.
package com.aliyun.qupai.import_core;

import android.content.Context;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AliyunImportCreator {
    public static AliyunIImport getImportInstance(Context context) {
        final File folder = context.getCacheDir();
        return new AliyunIImport() {
            private final JSONArray clips = new JSONArray();
            private AliyunVideoParam param;

            @Override
            public void setVideoParam(AliyunVideoParam param) {
                // Kept here but never written into the project file.
                this.param = param;
            }

            @Override
            public void addVideo(String filePath, long startTime, long endTime, long overlapDuration, AliyunDisplayMode displayMode) {
                try {
                    clips.put(new JSONObject().put("path", filePath).put("startTime", startTime)
                            .put("endTime", endTime).put("overlapDuration", overlapDuration)
                            .put("displayMode", displayMode.name()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public String generateProjectConfigure() {
                // Each call writes every clip added so far into a new file named by the current
                // time.
                File file = new File(folder, "project_" + System.currentTimeMillis() + ".json");
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(new JSONObject().put("clips", clips).toString().getBytes("UTF-8"));
                } catch (IOException | JSONException e) {
                    // In this stub a failed write gives null instead of a path.
                    return null;
                }
                return file.getAbsolutePath();
            }
        };
    }
}
