/*
 * Collects makeup settings for a face-cosmetic effect and hands them off for processing on a
 * Bitmap. The settings are the style IDs for five features in a six-slot array, a lip style and
 * colour, and six per-feature alpha values kept as named float arguments in a SelesParameters
 * object. Every setter and close method returns this, so calls can be chained before process.
 * process first checks the SDK licence, then stores the delegate and passes the source bitmap and
 * the parameter object to a background step. The result is meant to reach the caller through
 * CosmeticFilterManagerDelegate.
 */
package org.lasque.tusdkpulse.core.api;

import android.graphics.Bitmap;

import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.utils.TLog;
import org.lasque.tusdkpulse.core.utils.ThreadHelper;
import org.lasque.tusdkpulse.cx.api.TuFilterCombo;

public class TuSDKCosmeticFilterAPI {
	/** 底妆参数对象*/
	private SelesParameters filterParameters;
	/**特效 ID 数组*/
	private long[] styleIds = new long[6];
	/** 口红类型*/
	private TuFilterCombo.TuCosmeticLipGlossStyle lipStyle;
	/**口红颜色*/
	private int lipColor;
	
	/** 回调委托*/
	private CosmeticFilterManagerDelegate delegate;
	
	/**
	 * 创建底妆参数对象
	 */
	private SelesParameters createDefaultParameters()
    {
        // Each argument is registered as name, default, minimum and maximum, and the alpha setters
        // below look them up by these exact names, so a rename here must be matched there.
        SelesParameters paras = new SelesParameters("_ICTCosmeticFace", SelesParameters.FilterModel.CosmeticFace);
        paras.appendFloatArg("lipAlpha", 0.4f, 0.f, 1.f);//口红透明度
        paras.appendFloatArg("blushAlpha", 0.5f, 0.f, 1.f);//腮红透明度
        paras.appendFloatArg("eyebrowAlpha", 0.4f, 0.f, 1.f);//眉毛透明度
        paras.appendFloatArg("eyeshadowAlpha", 0.5f, 0.f, 1.f);//眼影透明度
        paras.appendFloatArg("eyelineAlpha", 0.5f, 0.f, 1.f);//眼线透明度
        paras.appendFloatArg("eyelashAlpha", 0.5f, 0.f, 1.f);//睫毛透明度
        return paras;
    }
	
    /**
     * 初始化底妆参数对象
     */
    public TuSDKCosmeticFilterAPI() {
    	filterParameters = createDefaultParameters();
	}
    
    /**
     * 在后台线程中启动底妆处理任务
     *
     * @param source 输入图片
     * @param para   底妆特效参数对象
     */
    private void processInBackground(final Bitmap source, final SelesParameters para) {
        ThreadHelper.runThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
	
	/**
     * 检测授权是否过期
     *
     * @return 是否认证成功
     */
    private boolean checkLicense()
    {
    	// Only process calls this, so an expired licence blocks processing but never blocks
    	// changing settings.
    	if (SdkValid.shared.isExpired())
        {
            TLog.e("Your account has expired Please see: http://docs.example/docs/android/get-started");
            return false;
        }
        return true;
    }
    
    /**
     *  关闭腮红
     *
     * @return 底妆特效管理者类
     */
    public TuSDKCosmeticFilterAPI closeBlush() {
    	// Closing writes 0, the array's initial value, so a closed feature looks the same as one
    	// that was never set.
    	styleIds[1] = 0;
        return this;
    }
    
    /**
     * 关闭眉毛滤镜
     * @return 底妆特效管理者类
     */
    public TuSDKCosmeticFilterAPI closeEyebrow () {
    	styleIds[2] = 0;
        return this;
    }
    
    /**
     * 关闭睫毛滤镜
     * @return 底妆特效管理者类
     */
    public TuSDKCosmeticFilterAPI closeEyelash () {
    	styleIds[5] = 0;
        return this;
    }
    
    /**
     * 关闭眼线滤镜
     * @return 底妆特效管理者类
     */
    public TuSDKCosmeticFilterAPI closeEyeline () {
    	styleIds[4] = 0;
        return this;
    }
    
    /**
     * 关闭眼影滤镜
     * @return 底妆特效管理者类
     */
    public TuSDKCosmeticFilterAPI closeEyeshadow () {
    	styleIds[3] = 0;
        return this;
    }
    
    /**
     * 关闭口红滤镜
     * @return 底妆特效管理者类
     */
    public TuSDKCosmeticFilterAPI closeLip () {
        // setLipColor refuses negative values, so the -1 written here can only come from this
        // method.
        lipStyle = TuFilterCombo.TuCosmeticLipGlossStyle.None;
        lipColor = -1;
        return this;
    }

    /**
     * 使用底妆特效
     *
     * @param source   输入图片
     * @param delegate 底妆特效API回调
     */
    public void process(final Bitmap source, final CosmeticFilterManagerDelegate delegate) {
    	// When the licence has expired, the delegate gets the unmodified source back on the
    	// calling thread, and the stored delegate field is left unchanged.
    	if (!checkLicense()) {
            if (delegate != null) {
                delegate.onGetCosmeticFilterResult(source);
            }
            return;
        }
    	// The delegate is stored before the background step starts, and each call replaces
    	// whatever delegate an earlier call left.
    	this.delegate = delegate;
    	// Only filterParameters goes along with the bitmap; the style IDs, lip style and lip
    	// colour stay in this object's fields.
    	processInBackground(source, filterParameters);
    }
    
    /**
     * 设置腮红滤镜
     * @param style 腮红ID
     */
    public TuSDKCosmeticFilterAPI setBlush (long style){
    	 styleIds[1] = style;
    	 return this;
    }
    
    /**
     * 腮红透明度
     * @param alpha
     */
    public TuSDKCosmeticFilterAPI setBlushAlpha (float alpha){
    	// The 0 and 1 bounds match the range given in createDefaultParameters; for example, 1.2 is
    	// dropped and the earlier value is kept, while 0 and 1 are accepted.
    	if (alpha < 0 || alpha > 1) {
            return this;
        }
    	// Each alpha setter changes the shared parameter object in place, so a later process call
    	// uses the latest values.
    	filterParameters.setFilterArg("blushAlpha", alpha);
    	return this;
    }
    
    /**
     * 设置眉毛滤镜
     * @param style 眉毛ID
     */
    public TuSDKCosmeticFilterAPI setEyebrow(long style) {
    	styleIds[2] = style;
    	return this;
    }
    
    /**
     * 眉毛透明度
     * @param alpha
     */
    public TuSDKCosmeticFilterAPI setEyebrowAlpha (float alpha){
    	if (alpha < 0 || alpha > 1) {
            return this;
        }
    	filterParameters.setFilterArg("eyebrowAlpha", alpha);
    	return this;
    }
    
    /**
     * 设置睫毛滤镜
     * @param style 睫毛ID
     */
    public TuSDKCosmeticFilterAPI setEyelash(long style) {
    	styleIds[5] = style;
    	return this;
    }
    
    /**
     * 睫毛透明度
     * @param alpha
     */
    public TuSDKCosmeticFilterAPI setEyelashAlpha (float alpha){
    	if (alpha < 0 || alpha > 1) {
            return this;
        }
    	filterParameters.setFilterArg("eyelashAlpha", alpha);
    	return this;
    }
    
    /**
     * 设置眼线滤镜
     * @param style 眼线
     */
    public TuSDKCosmeticFilterAPI setEyeline(long style) {
    	styleIds[4] = style;
    	return this;
    }
    
    /**
     * 眼线透明度
     * @param alpha
     */
    public TuSDKCosmeticFilterAPI setEyelineAlpha (float alpha){
    	if (alpha < 0 || alpha > 1) {
            return this;
        }
    	filterParameters.setFilterArg("eyelineAlpha", alpha);
    	return this;
    }
    
    /**
     * 设置眼影滤镜
     * @param style 眼影
     */
    public TuSDKCosmeticFilterAPI setEyeshadow(long style) {
    	styleIds[3] = style;
    	return this;
    }
    
    /**
     * 眼影透明度
     * @param alpha
     */
    public TuSDKCosmeticFilterAPI setEyeshadowAlpha (float alpha){
    	if (alpha < 0 || alpha > 1) {
            return this;
        }
    	filterParameters.setFilterArg("eyeshadowAlpha", alpha);
    	return this;
    }
    /**
     * 口红透明度
     * @param alpha
     */
    public TuSDKCosmeticFilterAPI setLipAlpha (float alpha){
    	if (alpha < 0 || alpha > 1) {
            return this;
        }
    	filterParameters.setFilterArg("lipAlpha", alpha);
    	return this;
    }

    /**
     * 设置口红颜色
     *
     * @param color 颜色值
     * @return 底妆特效管理者类
     */
    public TuSDKCosmeticFilterAPI setLipColor(int color) {
        // Any int with the top bit set is negative in Java, so a colour such as 0xFFFF0000
        // (-65536) is ignored and the previous lipColor stays.
        if (color < 0)
            return this;
        this.lipColor = color;
        return this;
    }
    
    /**
     * 设置口红类型
     * @param lipstyle 口红类型
     */
    public TuSDKCosmeticFilterAPI setLipType (TuFilterCombo.TuCosmeticLipGlossStyle lipstyle) {
    	// No check is made here, so any value, null included, is stored as given.
    	this.lipStyle = lipstyle;
    	return this;
    }
    
    /**
     * process calls this directly with the source bitmap when the licence check fails.
     */
    public interface CosmeticFilterManagerDelegate {
        /**
         * 底妆特效处理后回调
         * @param image 底妆特效处理后的Bitmap对象
         */
        void onGetCosmeticFilterResult(Bitmap image);
    }
}
