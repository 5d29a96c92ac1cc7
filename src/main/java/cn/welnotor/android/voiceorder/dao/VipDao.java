/*
 * Requests company and personal VIP data. The caller's params are wrapped with RequestParamHelper
 * and posted to one of two UrlConstant addresses through orderPageDataRequest, which reports to a
 * UIHandler<PageData>.
 */
package cn.welnotor.android.voiceorder.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.VipPublicityBean;

import com.loopj.android.http.RequestParams;

public class VipDao {

    public static void getCompanyVIPInfo(UIHandler<PageData> hander
            , RequestParams params) {
        RequestParams params2 = RequestParamHelper.getRequestParams(params);
        // Both methods pass VipPublicityBean.DBean.class, so the replies from both addresses are
        // handed over with the same element type.
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_VIP_COMPANY
                , hander, params2, VipPublicityBean.DBean.class);

    }

    public static void getPersonalVIPInfo(UIHandler<PageData> hander, RequestParams params) {
        RequestParams params2 = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_VIP_PERSONAL
                , hander, params2, VipPublicityBean.DBean.class);
    }
}
