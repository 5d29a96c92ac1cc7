package cn.welnotor.android.voiceorder.activity;

import cn.welnotor.android.consult.ConsultListActivity;

/**
 * 问律师大厅：问律师页面标题栏右侧按钮打开的咨询列表
 */
public class ConsultActivityNew extends ConsultListActivity {
}
