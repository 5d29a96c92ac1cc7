/*
 * Groups four lists on top of what Result carries: navigation items, banners, campaign entries and
 * news items. Each getter returns the stored list itself, and every list is null until its setter
 * runs. The class does not declare Serializable itself, so it can be serialized only if Result is.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.entity.xin.Result;

import java.util.List;

public class HomeCmsEntity extends Result{

    private List<Home_ZtNav> homeztnav; // 导航信息

    private List<Banner> banner; /*banner信息集合*/
    private List<WelnotorExercise> campaign;	/*活动信息集合*/
    private List<CollectorMobi> news; /*咨询信息集合*/


    public List<Home_ZtNav> getHomeztnav() {
        return homeztnav;
    }

    public void setHomeztnav(List<Home_ZtNav> homeztnav) {
        this.homeztnav = homeztnav;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<WelnotorExercise> getCampaign() {
        return campaign;
    }

    public void setCampaign(List<WelnotorExercise> campaign) {
        this.campaign = campaign;
    }

    public List<CollectorMobi> getNews() {
        return news;
    }

    public void setNews(List<CollectorMobi> news) {
        this.news = news;
    }

}
