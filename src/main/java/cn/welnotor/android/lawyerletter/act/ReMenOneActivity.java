/*
 * Shows the page for one dispute category, chosen by the int extra "type", which defaults to 1.
 * initView reads the extra, sets the title text and banner image, then fills four container
 * layouts with custom views, each built from the same type. Every show method clears its container
 * before adding a view, so a repeated call replaces the content instead of stacking it. If
 * building a view throws, the stack trace is printed and that container is left empty.
 */
package cn.welnotor.android.lawyerletter.act;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.lawyerletter.view.DaoHangLayout;
import cn.welnotor.android.lawyerletter.view.FindLawyerLayout2;
import cn.welnotor.android.lawyerletter.view.NewOneServiceList;
import cn.welnotor.android.lawyerletter.view.WenShuXiaZaiLayout2;

public class ReMenOneActivity extends BaseTitleActivity implements View.OnClickListener{

    private LinearLayout ll_wenshuqicao;
    private LinearLayout ll_tuijian;
    private LinearLayout ll_wenshuxiazai;
    private LinearLayout ll_findlawyer;
    private ImageView image_type;

    /**
     * 创建activity
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up views inside this
        // layout.
        setContentLayout(R.layout.renmenfuwu_one_layout);
        initView();
    }

    /**
     * 初始化页面
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        ll_wenshuqicao = (LinearLayout) findViewById(R.id.ll_wenshuqicao);
        ll_tuijian = (LinearLayout) findViewById(R.id.ll_tuijian);
        ll_wenshuxiazai = (LinearLayout) findViewById(R.id.ll_wenshuxiazai);
        ll_findlawyer = (LinearLayout) findViewById(R.id.ll_finlawyer);
        image_type = (ImageView) findViewById(R.id.image_type);
        // Any value other than 1, 2 or 3 falls into the last branch. For example, a missing extra
        // gives 1 (婚姻家庭纠纷), while 4 or 7 both give 债权债务纠纷.
        int type = getIntent().getIntExtra("type",1);
        if(type == 1){
            setTitleText("婚姻家庭纠纷");
            image_type.setBackgroundResource(R.drawable.m_hunyinjiatingjiufen);
        }else if(type == 2){
            setTitleText("劳动人事纠纷");
            image_type.setBackgroundResource(R.drawable.c_01ldrsbanner);
        }else if(type == 3){
            setTitleText("房产交易纠纷");
            image_type.setBackgroundResource(R.drawable.m_fangchanjiaoyi);
        }else{
            setTitleText("债权债务纠纷");
            image_type.setBackgroundResource(R.drawable.m_zaiquanzaiwujiufen);
        }

        // The raw category is passed to every block. FindLawyerLayout2 converts it to an expertise
        // code itself, and DaoHangLayout uses it to show or hide entries.
        showOneService(type);
        showWenShu(type);
        showfindlawyer(type);
        showDaoHang(type);
    }

    /**
     * 展示文书起草
     */
    private void showOneService(int type) {
        try {
            // Clearing first keeps the container at a single child, even if this method runs
            // again.
            ll_wenshuqicao.removeAllViews();
            NewOneServiceList data = new NewOneServiceList(this,type);
            ll_wenshuqicao.addView(data);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示文书下载
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showWenShu(int type) {
        try {
            ll_wenshuxiazai.removeAllViews();
            WenShuXiaZaiLayout2 data = new WenShuXiaZaiLayout2(this,type);
            ll_wenshuxiazai.addView(data);

        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 展示推荐律师
     */
    private void showfindlawyer(int type) {
        try {
            ll_findlawyer.removeAllViews();
            // 0 is the starting page number. The block's change link moves it forward from there.
            FindLawyerLayout2 data = new FindLawyerLayout2(this,0,type);
            ll_findlawyer.addView(data);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示导航栏
     */
    private void showDaoHang(int type) {
        try {
            ll_tuijian.removeAllViews();
            DaoHangLayout data = new DaoHangLayout(this,type);
            ll_tuijian.addView(data);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so a click that reaches this handler does nothing.
        switch (v.getId()){

        }
    }
}
