package org.lasque.tusdkpulse.geev2;

import android.app.Activity;

import java.util.List;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdkpulse.geev2.impl.components.TuAlbumComponent;
import org.lasque.tusdkpulse.geev2.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdkpulse.geev2.impl.components.TuEditMultipleComponent;
import org.lasque.tusdkpulse.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdkpulse.impl.activity.TuFragment;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;
import org.lasque.tusdkpulse.modules.components.edit.TuDraftImageWrap;

/**
 * TuSDK GeeV2 导出类
 */
public class TuSdkGeeV2
{
    /** TuSDK GeeV2版本号 */
    public static final String GEEV2_VERSION = "1.1.2";

    /**
     * 单选图片或视频组件
     *
     * @param activity:
     *  必须传入启动此组件的Activity
     *
     * @param delegate
     *  组件委托
     * @return
     *  返回组件对象
     */
    public static TuAlbumComponent albumCommponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        return TuAlbumComponent.component(activity, delegate);
    }

    /**
     *  多选图片或视频组件
     *
     *  最大多选限制为1
     * @param activity
     *  必须传入启动此组件的Activity
     * @param delegate
     *   组件委托
     *@return
     *   返回组件对象
     */
    public static TuAlbumMultipleComponent albumMultipleCommponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        TuAlbumMultipleComponent component = TuAlbumMultipleComponent.component(activity,delegate);
        // The two-argument overload always caps selection at 1, so this multi-select component
        // behaves as single-select; use the overload with maxSelection to allow more.
        component.componentOption().albumListOption().setMaxSelection(1);
        return component;
    }


    /**
     * 多选图片或视频组件
     *
     * 自定义最大多选限制
     * @param activity
     *   必须传入启动此组件的Activity
     * @param delegate
     *   组件委托
     * @param maxSelection  多选最大限制
     * @return
     *   返回组件对象
     */
    public static TuAlbumMultipleComponent albumMultipleCommponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate, int maxSelection)
    {
        TuAlbumMultipleComponent component = TuAlbumMultipleComponent.component(activity,delegate);
        // maxSelection is passed through unchecked; any range check on zero or negative values
        // happens only inside the album list option, not here.
        component.componentOption().albumListOption().setMaxSelection(maxSelection);
        return component;
    }

    /**
     * 编辑组件（传入图片或视频的数组）
     *
     * @param draftImageList
     *   TuDraftImageWrap 列表
     * @param activity
     *   必须传入启动此组件的Activity
     * @param delegate
     *   组件委托
     * @return 编辑组件对象
     */
    public static TuEditMultipleComponent editMultipleCommponentWithDraftImageList(List<TuDraftImageWrap> draftImageList, Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        // Argument order differs from the public method: the factory takes the activity first,
        // then the draft list, then the delegate.
        return TuEditMultipleComponent.componentWithDraftImageList(activity, draftImageList, delegate);
    }

    /**
     * 编辑组件（传入图片或视频的数组）
     *
     * @param imageSqlInfoList
     *   ImageSqlInfo 列表
     * @param activity
     *   必须传入启动此组件的Activity
     * @param delegate
     *   组件委托
     * @return 编辑组件对象
     */
    public static TuEditMultipleComponent editMultipleCommponentWithImageSqlInfoList(List<ImageSqlInfo> imageSqlInfoList, Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        // Argument order differs from the public method: the factory takes the activity first,
        // then the list, then the delegate.
        TuEditMultipleComponent component = TuEditMultipleComponent.componentWithImageSqlInfoList(activity, imageSqlInfoList, delegate);
        // The list is handed to the factory and then set again on the component, so the component
        // holds this same list reference after construction whatever the factory did with it.
        component.setImageSqlInfoList(imageSqlInfoList);
        return component;
    }

    /**
     * 编辑组件（传入TuSdkResult 对象）
     *
     * @param result
     *   组件结果
     * @param activity
     *   必须传入启动此组件的Activity
     * @param delegate
     *   组件委托
     * @return 编辑组件对象
     */
    public static TuEditMultipleComponent editMultipleCommponentWithResult(TuSdkResult result, Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        // Unlike the list variants, this factory takes the result before the activity.
        return TuEditMultipleComponent.componentWithResult(result, activity, delegate);
    }

    /**
     * 富编辑组件
     *
     * @param activity:
     *  必须传入启动此组件的Activity
     *
     * @param delegate
     *  组件委托
     * @return 返回组件对象
     */
    public static TuRichEditComponent richEditCommponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        return TuRichEditComponent.component(activity, delegate);
    }

    /**
     * 富编辑组件
     *
     * @param fragment:
     *  启动此组件的Fragment
     *
     * @param delegate
     *  组件委托
     * @return
     *  返回组件对象
     */
    public static TuRichEditComponent richEditCommponent(TuFragment fragment, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        // This overload starts the rich edit component from a TuFragment instead of an Activity;
        // the returned type is the same as for the Activity overload.
        return TuRichEditComponent.component(fragment, delegate);
    }
}
