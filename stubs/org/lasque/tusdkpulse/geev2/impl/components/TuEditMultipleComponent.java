// Stand-in for TuSDK's multi-picture editor component: it keeps what it is given; unlicensed, it reports the licence error to its delegate.
package org.lasque.tusdkpulse.geev2.impl.components;

import android.app.Activity;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;
import org.lasque.tusdkpulse.modules.components.edit.TuDraftImageWrap;

import java.util.List;

public class TuEditMultipleComponent extends TuSdkComponent {
    private List<TuDraftImageWrap> draftImageList;
    private List<ImageSqlInfo> imageSqlInfoList;
    private TuSdkResult result;

    private TuEditMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public static TuEditMultipleComponent componentWithDraftImageList(Activity activity, List<TuDraftImageWrap> draftImageList, TuSdkComponentDelegate delegate) {
        TuEditMultipleComponent component = new TuEditMultipleComponent(activity, delegate);
        component.draftImageList = draftImageList;
        return component;
    }

    public static TuEditMultipleComponent componentWithImageSqlInfoList(Activity activity, List<ImageSqlInfo> imageSqlInfoList, TuSdkComponentDelegate delegate) {
        TuEditMultipleComponent component = new TuEditMultipleComponent(activity, delegate);
        component.imageSqlInfoList = imageSqlInfoList;
        return component;
    }

    public static TuEditMultipleComponent componentWithResult(TuSdkResult result, Activity activity, TuSdkComponentDelegate delegate) {
        TuEditMultipleComponent component = new TuEditMultipleComponent(activity, delegate);
        component.result = result;
        return component;
    }

    public void setImageSqlInfoList(List<ImageSqlInfo> imageSqlInfoList) {
        this.imageSqlInfoList = imageSqlInfoList;
    }
}
