// Stand-in for Aliyun short video's AliyunIImport: collects clips and writes the project file the editor opens.
package com.aliyun.qupai.import_core;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

public interface AliyunIImport {
    void setVideoParam(AliyunVideoParam param);

    void addVideo(String filePath, long startTime, long endTime, long overlapDuration, AliyunDisplayMode displayMode);

    String generateProjectConfigure();
}
