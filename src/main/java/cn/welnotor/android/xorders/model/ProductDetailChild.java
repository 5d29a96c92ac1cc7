package cn.welnotor.android.xorders.model;

public class ProductDetailChild {


}
