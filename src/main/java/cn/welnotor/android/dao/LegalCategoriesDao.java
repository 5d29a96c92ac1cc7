/*
 * Fetches the news category list and the media type list, both as List<PPSType>, with no request
 * parameters.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.List;

public class LegalCategoriesDao
{
    /**
     * 获取资讯分类信息
     * 
     * @param handler
     */
    public static void getIndustryOpinionCatagory(
            UIHandler<List<PPSType>> handler)
    {
        // Sent through the GET list request with null params.
        HttpRequestUtil.listDataRequest_get(UrlConstant.URL_CATAGORY,
                handler, null, PPSType.class);
    }

    /**
     * 获取媒体
     * 
     * @param handler
     */
    public static void getPPSType(UIHandler<List<PPSType>> handler)
    {
        // Uses timeRangeListDataRequest rather than the list request above, with the same PPSType
        // item class.
        HttpRequestUtil.timeRangeListDataRequest(UrlConstant.URL_PPSTYPE, handler,
                null, PPSType.class);
    }
}
