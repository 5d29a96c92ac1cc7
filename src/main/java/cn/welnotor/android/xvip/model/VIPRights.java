package cn.welnotor.android.xvip.model;

public class VIPRights {


}
