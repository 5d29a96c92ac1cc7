/*
 * Runs the bottom control bar of a live-show screen. It inflates a button row, a text input panel
 * and two gift pickers: a full-width one used in portrait and a right-hand one used in landscape.
 * Taps, back presses and orientation changes decide which of these is visible, and the ORIENTATION
 * field set by setOrientation picks the gift picker. The host must call setData before the report
 * or share actions run, because those read the room, anchor, video and share fields it stores.
 * Gift picks go out through SendGiftListener, and the coin balance fetched at startup is pushed
 * into both pickers; a "gift_update_lawyer" broadcast refreshes them.
 */
package cn.welnotor.android.oneservice.live.fra;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.oneservice.im.server.broadcast.BroadcastManager;
import cn.welnotor.android.oneservice.live.act.LandLiveShowActivity;
import cn.welnotor.android.oneservice.live.bean.GiftInfoBean;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.customview.GiftRightSendLayout;
import cn.welnotor.android.oneservice.live.customview.GiftSendLayout;
import cn.welnotor.android.oneservice.live.customview.InputPanel;
import cn.welnotor.android.oneservice.live.customview.ReportPopup;
import cn.welnotor.android.oneservice.live.customview.ShareCommonPopup;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomPanelFragment extends WelnotorBaseFragment {
     private static final String TAG = "BottomPanelFragment";
     private ViewGroup buttonPanel;
     private ImageView btnInput;
     private ImageView btn_gift;
     private ImageView btn_wring;
     private ImageView btn_share;
     private ImageView btn_sv_change;
     private InputPanel inputPanel;
     private TextView input_editor;
     private GiftSendLayout gift_ll;
     private GiftRightSendLayout gift_ll_right;
     private ReportPopup reportPopup;//举报popup
     private String roomId;
     private long lawyerId;
     private ShareCommonPopup shareWindow;
     private String shareUrl;
     private String livePic;
     /**
      * Last value passed to setOrientation, starting as portrait. The gift button uses it to
      * choose which picker to open, and onBackAction uses it to choose which picker to ask first.
      */
     private int ORIENTATION = Configuration.ORIENTATION_PORTRAIT;
     private LiveVideoBean videoBean;
     private LinearLayout input_ll, input_p_ll;
     private String share_title;
     private String share_preview;

     @Override
     protected View getContentView(LayoutInflater inflater) {
          // With a null root the inflater does not apply the layout_* attributes of the XML root,
          // so only the child views' own parameters matter here.
          View view = inflater.inflate(R.layout.fragment_bottombar, null);
          buttonPanel = (ViewGroup) view.findViewById(R.id.button_panel);
          btnInput = (ImageView) view.findViewById(R.id.btn_input);
          btn_gift = (ImageView) view.findViewById(R.id.btn_gift);
          btn_wring = (ImageView) view.findViewById(R.id.btn_wring);
          btn_share = (ImageView) view.findViewById(R.id.btn_share);
          btn_sv_change = (ImageView) view.findViewById(R.id.btn_sv_change);
          inputPanel = (InputPanel) view.findViewById(R.id.input_panel);
          input_editor = (TextView)view.findViewById(R.id.input_editor);
          gift_ll = (GiftSendLayout) view.findViewById(R.id.gift_ll);
          gift_ll_right = (GiftRightSendLayout) view.findViewById(R.id.gift_ll_right);
          // The right-hand picker width is the screen width minus 50 dp, computed once here from
          // the width at inflation time. For example, a 1080 px wide screen at density 3 gives
          // 1080 - 150 = 930 px.
          ViewGroup.LayoutParams params = gift_ll_right.getLayoutParams();
          params.width = DensityUtil.getWidthPixels(getContext()) - DensityUtil.dp2px(getContext(), 50);
          gift_ll_right.setLayoutParams(params);
          input_ll = (LinearLayout)view.findViewById(R.id.input_ll);
          input_p_ll = (LinearLayout)view.findViewById(R.id.input_p_ll);
          return view;
     }

     @Override
     protected void layoutInit(View layout) {
          super.layoutInit(layout);
          // Both popups need a Context, so they are built here rather than in field initialisers,
          // which run before the fragment is attached.
          reportPopup = new ReportPopup(getContext());
          shareWindow = new ShareCommonPopup(getContext());
          shareWindow.setOnClick(clickShare);
          btnInput.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Typing needs a logged-in user. Otherwise the login screen opens and the bar
                    // stays as it was. On success the button row is swapped for the input panel
                    // and the soft keyboard is requested for its edit text.
                    if (LoginManagerNew.getInstance().isLogin()) {
                         buttonPanel.setVisibility(View.GONE);
                         inputPanel.setVisibility(View.VISIBLE);
                         showSoftInput();
                    } else {
                         IntentUtil.startLoginActivity((BaseActivity)getActivity());
                    }
               }
          });
          btn_gift.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    buttonPanel.setVisibility(View.GONE);
                    // The picker is chosen only by ORIENTATION, and unlike input and report no
                    // login check is made before it opens.
                    if (ORIENTATION == Configuration.ORIENTATION_PORTRAIT) {
                         gift_ll.setVisibility(View.VISIBLE);
                    } else {
                         gift_ll_right.setVisibility(View.VISIBLE);
                    }
               }
          });
          btn_wring.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Reporting also needs a login, since rePortAnchor reads the user's token and
                    // id from the login manager.
                    if (LoginManagerNew.getInstance().isLogin()) {
                         reportPopup.showBottom();
                    } else {
                         IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }

               }
          });

          reportPopup.setSelectItemListener(new SelectItemLestener<String>() {
               @Override
               public void onItemClick(int position, String item, View view) {
                    // Popup positions start at 0 but the server's informType starts at 1, so the
                    // first reason in the list is sent as 1.
                    rePortAnchor(position + 1);
                    reportPopup.dismiss();
               }
          });

          gift_ll.setItemClickListener(new GiftSendLayout.OnGiftItemClickListener() {
               @Override
               public void onClick(GiftInfoBean.DBean data, int giftPos) {
                    // Both pickers forward to the same listener. While no listener is set, gift
                    // taps are dropped.
                    if (sendGiftListener != null) {
                         sendGiftListener.sendGiftListener(data, giftPos);
                    }
               }
          });
          gift_ll_right.setItemClickListener(new GiftRightSendLayout.OnGiftItemClickListener() {
               @Override
               public void onClick(GiftInfoBean.DBean data, int giftPos) {
                    if (sendGiftListener != null) {
                         sendGiftListener.sendGiftListener(data, giftPos);
                    }
               }
          });
          btn_share.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    shareWindow.showBottom();
               }
          });
          btn_sv_change.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    ((LandLiveShowActivity)getActivity()).smallScreen();
                    setOrientation(Configuration.ORIENTATION_PORTRAIT);
               }
          });
          input_editor.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // The collapsed portrait input field behaves exactly like the input button:
                    // login check, then the input panel and keyboard.
                    if (LoginManagerNew.getInstance().isLogin()) {
                         buttonPanel.setVisibility(View.GONE);
                         inputPanel.setVisibility(View.VISIBLE);
                         showSoftInput();
                    } else {
                         IntentUtil.startLoginActivity((BaseActivity)getActivity());
                    }
               }
          });

          // The receiver is registered under an action key, and onDestroy removes it under the
          // same key. The null checks guard against a broadcast arriving when the pickers are not
          // set.
          BroadcastManager.getInstance(getActivity()).addAction("gift_update_lawyer", new BroadcastReceiver() {
               @Override
               public void onReceive(Context context, Intent intent) {
                    if(gift_ll!=null) {
                         gift_ll.setRefresh();
                    }
                    if(gift_ll_right!=null){
                         gift_ll_right.setRefresh();
                    }
               }
          });
          // The coin balance is loaded once when the layout is set up. Callers can run
          // initCoinRequest again to refresh it.
          initCoinRequest();
     }

     /**
      * Sends a report about the anchor. The request uses the user's token and id, the video id
      * from the bean passed to setData, and the anchor id, so setData must already have run. The
      * loading indicator is cancelled on both outcomes. A reply with "s" true shows a thank-you
      * toast; otherwise the server's "m" message is shown.
      */
     private void rePortAnchor(int informType){
          showLoading();
          RequestParams params = new RequestParams();
          params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
          params.put("vid", videoBean.getAllVideoInfo().getId());
          params.put("anchorId", lawyerId);
          params.put("informType", informType);
          params.put("informId", LoginManagerNew.getInstance().getUserEntity().getId());
          LiveRequest.addLiveUsersToReport(new UIHandler<String>() {
               @Override
               public void onError(Result<String> result) {
                    cancelLoading();
                    showToast(result.getMsg());
               }

               @Override
               public void onSuccess(Result<String> result) throws Exception {
                    cancelLoading();
                    // JSON errors thrown here go out through onSuccess's throws clause, and in
                    // that case no toast appears after the loading indicator is cancelled.
                    JSONObject job = new JSONObject(result.getData());
                    if(job.optBoolean("s")){
                         showToast("您的举报已成功提交，我们将及时进行核实和处理。感谢您的支持。");
                    }else{
                         showToast(job.optString("m"));
                    }

               }
          }, params);
     }
     /**
      * Fetches the user's coin balance and passes the long in "d" to both pickers, but only when
      * "s" is true. A false "s" or malformed JSON leaves the shown balance unchanged.
      */
     public void initCoinRequest(){
          RequestParams params = new RequestParams();
          params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
          MyDao.getCoin(new UIHandler<String>() {
               @Override
               public void onSuccess(Result<String> data) {
                    JSONObject job = null;
                    try {
                         job = new JSONObject(data.getData());
                         if (job.optBoolean("s")){
                              long coin = job.optLong("d");
                              if(gift_ll!=null) {
                                   gift_ll.setData(coin);
                              }
                              if(gift_ll_right!=null) {
                                   gift_ll_right.setData(coin);
                              }
                         }
                    } catch (JSONException e) {
                         e.printStackTrace();
                    }
               }

               @Override
               public void onError(Result<String> data) {
                    // No loading indicator is started by this request, so cancelLoading here only
                    // ends one left open by another call.
                    cancelLoading();
               }
          }, params);
     }
     @Override
     public void onDestroy() {
          // The receiver is removed before the superclass teardown, while getActivity() is still
          // available to look up the broadcast manager.
          BroadcastManager.getInstance(getActivity()).destroy("gift_update_lawyer");
          super.onDestroy();
     }
     /**
      * Handles every option in the share popup. The popup is closed first, then the tapped view's
      * id picks either copying the link or one platform name for ShareUtils. An unknown id only
      * closes the popup.
      */
     private View.OnClickListener clickShare = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
               shareWindow.dismiss();
               switch (v.getId()) {
                    case R.id.tv_copylink:          //复制链接
                         copy(shareUrl, getContext());
                         break;
                    case R.id.tv_qq:                //分享到qq
                         share(QQ.NAME);
                         break;
                    case R.id.tv_weixin:            //分享到微信
                         share(Wechat.NAME);
                         break;
                    case R.id.tv_friendnet:         //分享到微信朋友圈
                         share(WechatMoments.NAME);
                         break;
                    case R.id.tv_sina:              //分享到微博
                         share(SinaWeibo.NAME);
                         break;
                    case R.id.tv_qqzone:            //分享到Qq空间
                         share(QZone.NAME);
                         break;
               }
          }
     };

          /**
           * Passes the URL, title, image and preview built in setData, so all of them are null if
           * setData has not been called.
           */
          private void share(String weixin_name) {
          ShareUtils.share(weixin_name, shareUrl, share_title, livePic, share_preview, getContext());
     }

     /**
      * 复制链接
      */
     public void copy(String ss, Context context) {
          // Replaces the current primary clip with a plain-text clip labelled "copy" and then
          // confirms with a toast.
          ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
          clip.setPrimaryClip(ClipData.newPlainText("copy", ss));
          showToast("已复制到剪切板");
     }
     /**
      * Callback for a gift chosen in either picker, along with that gift's position in the
      * picker's list.
      */
     public interface SendGiftListener{
          void sendGiftListener(GiftInfoBean.DBean dBean, int pos);
     }
     /**
      * Returns true when the back press was used here. The input panel gets the first chance, then
      * the picker for the current orientation. If neither takes it and some panel is still open,
      * everything collapses back to the button row. It returns false only when the button row is
      * already showing, so the host can handle back itself.
      */
     public boolean onBackAction(){
          //1、如果键盘弹出则隐藏
          if (inputPanel.getVisibility() == View.VISIBLE && inputPanel.onBackAction()) {
               return true;
          }
          //2、礼物列表是否显示
          if (ORIENTATION == Configuration.ORIENTATION_PORTRAIT) {
               // The picker is asked only if it is visible. Its own onBackAction decides whether
               // it consumed the press.
               if (gift_ll.getVisibility() == View.VISIBLE && gift_ll.onBackAction()) {
                    return true;
               }
          }else{
               if (gift_ll_right.getVisibility() == View.VISIBLE && gift_ll_right.onBackAction()) {
                    return true;
               }
          }
          // When the child panels declined, any open panel is closed here. All three are hidden
          // whatever the orientation, so the button row comes back in a clean state.
          if (buttonPanel.getVisibility() != View.VISIBLE) {
               inputPanel.setVisibility(View.GONE);
               gift_ll.setVisibility(View.GONE);
               gift_ll_right.setVisibility(View.GONE);
               buttonPanel.setVisibility(View.VISIBLE);
               return true;
          }
          return false;
     }
     public void setInputPanelListener(InputPanel.InputPanelListener listener) {
          // inputPanel only exists after getContentView, so this must be called once the view has
          // been created.
          inputPanel.setPanelListener(listener);
     }
     /**
      * Stores the values the report and share actions need. For roomId "88" and lawyerId 5, the
      * share link is the domain constant plus "/live/index.html?chatroomId=88&lawyerId=5". The
      * name and room name are used only in the share title and preview text.
      */
     public void setData(long lawyerId, String roomId, String name, String roomname, String livePic, String roomUrl, LiveVideoBean videoBean) {
          this.lawyerId = lawyerId;
          this.roomId = roomId;
          this.livePic = livePic;
          this.shareUrl = UrlConstant.BASE_DOMAIN_SHAREURL_M+"/live/index.html?chatroomId="+roomId
                  +"&lawyerId="+lawyerId;
          this.videoBean = videoBean;
          share_title = "嗨，"+name+"正在示例网直播，不要错过哦！";
          share_preview = "想涨姿势吗，快去TA的“" + roomname + "”直播间看看吧。";
     }

     /**
      * Stores the orientation, then rearranges the bar. In portrait, an open right-hand picker is
      * swapped for the bottom picker, the portrait input row and exit button are shown, and the
      * small-screen button is hidden. Landscape does the reverse. A picker that was closed stays
      * closed. getView() must be non-null, so the view must exist.
      */
     public void setOrientation(int orientation) {
          ORIENTATION = orientation;
          if(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
               if(gift_ll_right.getVisibility() == View.VISIBLE) {
                    gift_ll_right.setVisibility(View.GONE);
                    gift_ll.setVisibility(View.VISIBLE);
               }
               input_p_ll.setVisibility(View.VISIBLE);
               input_ll.setVisibility(View.GONE);
               btn_sv_change.setVisibility(View.GONE);
               getView().findViewById(R.id.btn_exit).setVisibility(View.VISIBLE);
          }else{
               if(gift_ll.getVisibility() == View.VISIBLE) {
                    gift_ll_right.setVisibility(View.VISIBLE);
                    gift_ll.setVisibility(View.GONE);
               }
               input_p_ll.setVisibility(View.GONE);
               input_ll.setVisibility(View.VISIBLE);
               btn_sv_change.setVisibility(View.VISIBLE);
               getView().findViewById(R.id.btn_exit).setVisibility(View.GONE);
          }
     }
     /**
      * Null until setSendGiftListener is called.
      */
     private SendGiftListener sendGiftListener;
     public void setSendGiftListener(SendGiftListener listener){
          this.sendGiftListener = listener;
     }

     /**
      * Unlike onBackAction, this collapses straight to the button row without asking the child
      * panels. It hides the keyboard first, so it is not left up over the hidden input panel.
      */
     public void setButtonPanelShow(){
          hideKeyboard();
          inputPanel.setVisibility(View.GONE);
          gift_ll.setVisibility(View.GONE);
          gift_ll_right.setVisibility(View.GONE);
          buttonPanel.setVisibility(View.VISIBLE);
     }

     public void showSoftInput() {
          // SHOW_IMPLICIT marks this as a request that did not come from an explicit user action
          // asking for the keyboard.
          InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

          imm.showSoftInput(inputPanel.getEditText(), InputMethodManager.SHOW_IMPLICIT);
     }

     private void hideKeyboard() {
          // The window token comes from whichever view in the activity has focus, not only the
          // input panel's edit text. Flags 0 hides the keyboard without any extra conditions.
          InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          View focus = getActivity().getCurrentFocus();
          // nothing focused means no keyboard to hide
          if (focus != null) {
               imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
          }
     }
}
