/*
 * Wraps a LawyerServiceView in a full-width dialog. init inflates the layout and wires the cancel
 * image to dismiss the dialog. The setDialog variants pass a lawyer object or an id to the view's
 * matching setData overload, and showDialog shows the dialog, installs the layout and stretches
 * the window to the screen width.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.LawyerReply;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.SearchLawyerResult1;

public class showLawyerOrderDialog extends AlertDialog {

    private View view;
    private ImageView img_cancel;
    private LawyerServiceView lawyerservice;

    public showLawyerOrderDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        view = getLayoutInflater().inflate(R.layout.show_lawyer_service_dialog, null);

        img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
        lawyerservice = (LawyerServiceView) view.findViewById(R.id.lawyerservice);

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * The dialog is passed along with the data, so the service view receives a reference to it.
     */
    public void setDialog(LawyerDetail lawyerDetail, showLawyerOrderDialog showLawyerOrderDialog) {
        lawyerservice.setData(lawyerDetail,showLawyerOrderDialog);
    }

    public void setDialog2(SearchLawyerResult searchLawyerResult, showLawyerOrderDialog showLawyerOrderDialog) {
        lawyerservice.setData(searchLawyerResult,showLawyerOrderDialog);
    }
    public void setDialog2(SearchLawyerResult1 searchLawyerResult, showLawyerOrderDialog showLawyerOrderDialog) {
        lawyerservice.setData(searchLawyerResult,showLawyerOrderDialog);
    }

    /**
     * The width is applied after show() and setContentView, once the window exists and its
     * attributes can be read and written back. The height keeps whatever value the window already
     * had.
     */
    public void showDialog() {
        setCancelable(true);
        show();
        Window window = getWindow();
        window.setContentView(view);

       Display d= getWindow().getWindowManager().getDefaultDisplay();// 获取屏幕宽、高用

        // 得到对话框设置布局属性（该属性描述了窗口的大小和位置等信息）
       WindowManager.LayoutParams p= getWindow().getAttributes();
        p.width = (int) (d.getWidth());// 宽度为屏幕宽度

        getWindow().setAttributes(p);
    }


    public void setDialog3(LawyerReply lawyerReply, showLawyerOrderDialog showLawyerOrderDialog) {
        lawyerservice.setData(lawyerReply,showLawyerOrderDialog);
    }

    /**
     * Only an id is passed on this path, so the view gets no dialog reference from it.
     */
    public void setDialog(long lawyerId) {
        lawyerservice.setData(lawyerId);
    }
}
