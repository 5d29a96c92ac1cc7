// Stand-in for Aliyun short video's editor: only its name is used, to name its logger.
package com.aliyun.qupai.editor.impl;

public class AliyunEditor {
}
