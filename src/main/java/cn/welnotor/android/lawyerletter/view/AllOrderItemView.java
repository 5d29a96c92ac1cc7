/*
 * Renders one row of an order list from an OrderListBean. It inflates a fixed layout, maps the
 * order's state id to a status label and action-button visibility, and maps its type id to a
 * service name and icon. Both setData overloads do this same mapping; the five-argument one also
 * controls the swipe-delete DragView and, for the row at position 0, pushes unread counts into
 * static badge views on OrderFragment and MainActivity and into this class's static num and
 * allChange. Tapping the action button checks the order's usable status first, then, by state,
 * reopens the consultation screen, opens MergePayActivity, or calls caseorder. caseorder maps a
 * service id to a WebViewActivity page and starts it only when the id has a page.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.lawyerletter.entity.OrderListBean;
import cn.welnotor.android.oneservice.View.DragView;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;
import cn.welnotor.android.voiceorder.activity.MergePayActivity;
import cn.welnotor.android.voiceorder.fragment.OrderFragment;
import cn.welnotor.android.voiceorder.view.VoiceConsultItemViewNew;

/**
 * A LinearLayout that inflates its own children in every constructor, so it works whether it is
 * built in code or from XML. Callers must call one setData overload before the row shows any
 * order. Each call replaces the button's click listener, so a recycled row always acts on the
 * order it currently shows.
 */
public class AllOrderItemView extends LinearLayout {

    /**
     * inflate with this as parent attaches the layout and returns the parent, so this is this view
     * itself; every child lookup in init goes through it.
     */
    private View rootView;
    private LayoutInflater inflater;
    /**
     * Container for the audio-length badge. Its final visibility is set by the classify and audio
     * check at the end of each setData, which reaches it on every path.
     */
    private RelativeLayout kehuwen_rl;
    /**
     * Shows the audio length followed by a ” mark, capped at 180.
     */
    private TextView kehuwen_tv;
    /**
     * Creation time text; left empty when the order's create time is 0.
     */
    private TextView all_order_time;
    /**
     * Status label driven by the state id. An id that no case handles leaves whatever text the
     * layout or an earlier bind put here.
     */
    private TextView all_order_state;
    /**
     * Service name chosen from the type id. The click handler reads this text back as the
     * orderTitle extra, so it reflects the type mapping done later in the same setData call.
     */
    private TextView all_order_type;
    /**
     * Shows the order's classify text; hidden when that text is empty, which lets the audio badge
     * show instead.
     */
    private TextView all_order_content;
    /**
     * Service icon chosen together with the name from the type id.
     */
    private ImageView all_order_img;
    private TextView btn_del;
    /**
     * Checkbox that is only ever made visible for state 51 with hideButton false; setUI hides it
     * for every other handled state.
     */
    private CheckBox check;
    /**
     * Single action button whose label and click behaviour both depend on the state id captured at
     * bind time.
     */
    private TextView onclick_fabu;
    private TextView all_order_title;

    private ImageView img_vip;
    /**
     * Per-row unread dot, driven by isChange in the five-argument setData only.
     */
    private ImageView img_red_round;
    /**
     * Context passed to the constructor; used for dialogs and for starting every activity from
     * this row.
     */
    private Context mContext;

    /**
     * Swipe-to-delete container. The five-argument setData shows it when canDrag is true and hides
     * it otherwise; the three-argument overload leaves its visibility as it was.
     */
    private DragView view;
    private TextView onclick_delete;
    private String orderNo;
    /**
     * Static, so one value is shared by every row: the change count of the last order bound at
     * position 0 by the five-argument setData.
     */
    public static int num;
    /**
     * Static like num: the isAllChange flag of the last order bound at position 0.
     */
    public static boolean allChange;


    /**
     * All three constructors defer to init, so inflation and view lookup happen the same way
     * whichever one the framework or a caller uses.
     */
    public AllOrderItemView(Context context) {
        super(context);
        init(context);
    }

    public AllOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AllOrderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Assigns every view field that setData touches, so it must finish before any setData call;
     * the constructors guarantee this.
     */
    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the layout's views directly under this LinearLayout.
        rootView = inflater.inflate(R.layout.layout_all_order_list_item, this);
        kehuwen_rl = rootView.findViewById(R.id.kehuwen_rl);
        kehuwen_tv = rootView.findViewById(R.id.kehuwen_tv);
        all_order_time = rootView.findViewById(R.id.all_order_time);
        all_order_state = rootView.findViewById(R.id.all_order_state);
        all_order_type = rootView.findViewById(R.id.all_order_type);
        all_order_content = rootView.findViewById(R.id.all_order_content);
        all_order_img = rootView.findViewById(R.id.all_order_img);
        btn_del = rootView.findViewById(R.id.btn_del);
        check = rootView.findViewById(R.id.check);
        onclick_fabu = rootView.findViewById(R.id.onclick_fabu);
        all_order_title = rootView.findViewById(R.id.all_order_title);
        img_vip = rootView.findViewById(R.id.img_vip);
        img_red_round = rootView.findViewById(R.id.img_red_round);
        view = rootView.findViewById(R.id.drag_view);
        onclick_delete = rootView.findViewById(R.id.onclick_delete);

    }

    /**
     * Binds one order without drag or unread handling. buy is forwarded as a string extra when the
     * order is reopened. With hideButton true, states 43, 52, 39, 54 and 55 end with checkbox and
     * button hidden by setUI, while state 51 leaves both as the layout or an earlier bind set
     * them.
     */
    public void setData(final OrderListBean data, final int buy, boolean hideButton) {
        orderNo = data.getOrderNo();
        // The VIP icon follows isIsvip on every bind, so a recycled row never keeps an earlier
        // order's badge.
        if (data.isIsvip()) {
            img_vip.setVisibility(VISIBLE);
        } else {
            img_vip.setVisibility(GONE);
        }
        // Captured as a final local so the click listener uses the state as it was at bind time,
        // even if the bean later changes.
        final int orderStateId = data.getStateId();
        // Replaces any listener from an earlier bind. It is attached before the button's
        // visibility is decided, so it is in place whenever the button is shown.
        onclick_fabu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Usable status is checked before the state. Values 1 and 2 show a notice whose
                // confirm button re-places an order of the same type through caseorder, 3 shows a
                // notice with no follow-up listener, and any other value falls through to the
                // state switch.
                if (data.getUsableStatus() == 1) { //该产品的价格或服务内容发生变化，请您重新下单
                    DialogUtil.showOneBtnConfirm(mContext, "该产品的价格或服务内容发生变化，请您重新下单", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            caseorder(null,data.getTypeId());
                        }
                    });
                    // Returning here keeps the state actions below from also running after the
                    // notice is shown.
                    return;
                }
                if (data.getUsableStatus() == 2) {//该产品内容或价格发生变化，请您重新下单
                    DialogUtil.showOneBtnConfirm(mContext, "该产品内容或价格发生变化，请您重新下单", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            caseorder(null,data.getTypeId());
                        }
                    });
                    return;
                }
                if (data.getUsableStatus() == 3) { //该产品已下架，建议您选择其他类似产品下单
                    DialogUtil.showOneBtnConfirm(mContext, "该产品已下架，建议您选择其他类似产品下单", null);
                    return;
                }
                // Only states 43, 52, 51, 39, 54 and 55 react to a tap; any other state falls out
                // of the switch and nothing happens.
                switch (orderStateId) {
                    case 43://尚未发布  继续发布
                    case 52://已失效
                        // Both branches open LawyerConsultActivity for an order that was not yet
                        // published or has lapsed, carrying the order's own data so that screen
                        // can resume it.
                        Intent intent = null;
                        if (data.isIsvip()) {
                            intent = new Intent(mContext, LawyerConsultActivity.class);
                        } else {
                            intent = new Intent(mContext, LawyerConsultActivity.class);
                        }

                        intent.putExtra("orderNo", data.getOrderNo());
                        // buy is an int here but is sent as a string, so the receiving screen must
                        // read it with getStringExtra.
                        intent.putExtra("buy", buy + "");
                        intent.putExtra("orderType", data.getOrderType());
                        // Sends the displayed service name, e.g. 律师函 for type 13, not the bean's
                        // own order title.
                        intent.putExtra("orderTitle", all_order_type.getText().toString());
                        // A lawyer id of 0 is treated as absent, and then no lawyerId extra is
                        // sent.
                        if (data.getLawyerId() != 0)
                            intent.putExtra("lawyerId", data.getLawyerId());
                        mContext.startActivity(intent);
                        break;
                    case 51://待付款  立即付款
                        // Reuses the intent variable declared in the 43/52 case. Java scopes that
                        // declaration to the whole switch block, so it is usable here once it has
                        // been assigned.
                        intent = new Intent(mContext, MergePayActivity.class);
                        // The extras are named in plural but carry a single order: number, type id
                        // and id, the last two converted to strings.
                        intent.putExtra("orderNos", data.getOrderNo());
                        intent.putExtra("orderTypes", data.getTypeId() + "");
                        intent.putExtra("orderIds", data.getId() + "");
                        mContext.startActivity(intent);
                        break;
                    case 39: //订单结束  重新下单
                    case 54:
                    case 55:
                        // For ended orders the type id picks a new-order page in caseorder; a type
                        // without a page there does nothing.
                        caseorder(null,data.getTypeId());
                        break;
                }
            }
        });
        // Maps the state id to a status label. Every handled state except 51 calls setUI to hide
        // the checkbox and the button; only 51, 43, 52, 39, 54 and 55 then may show the button,
        // and only when hideButton is false.
        switch (orderStateId) {
            case 31://尚待律师竞标
                all_order_state.setText("尚待律师竞标");
                setUI();
                break;
            case 33://客户已撤销该订单
                all_order_state.setText("客户已撤销该订单");
                setUI();
                break;
            case 38://平台调处中
                all_order_state.setText("平台调处中");
                setUI();
                break;
            case 35://客户已选择其他律师
                all_order_state.setText("客户已选择其他律师");
                setUI();
                break;
            // 44 and 46 share one label.
            case 44:
            case 46://等待接单
                all_order_state.setText("等待接单");
                setUI();
                break;
            case 36://服务中
                all_order_state.setText("服务中");
                setUI();
                break;
            case 37://服务完成尚待确认
                all_order_state.setText("服务完成尚待确认");
                setUI();
                break;
            case 53://退款处理中
                all_order_state.setText("退款处理中");
                setUI();
                break;

            case 41://退款协商中
                all_order_state.setText("退款协商中");
                setUI();
                break;
            case 40://退款申请中
                all_order_state.setText("退款申请中");
                setUI();
                break;
            case 42://订单流标
                all_order_state.setText("订单流标");
                setUI();
                break;
            // State 51 does not call setUI. With hideButton false the checkbox and the button are
            // shown, and since orderStateId is 51 here the inner check always picks the label
            // 立即付款.
            case 51:// 待付款
                all_order_state.setText("待付款");
                if (!hideButton) {
                    check.setVisibility(VISIBLE);
                    onclick_fabu.setVisibility(VISIBLE);
                    if (orderStateId == 43) {
                        onclick_fabu.setText("继续发布");
                    } else if (orderStateId == 51) {
                        onclick_fabu.setText("立即付款");
                    } else {
                        onclick_fabu.setText("再次下单");
                        onclick_fabu.setVisibility(GONE);
                    }
                }
                break;
            // setUI runs first, so with hideButton true both controls end hidden. Otherwise the
            // button is shown again, and because orderStateId is 43 here it reads 继续发布.
            case 43://尚未发布
                all_order_state.setText("尚未发布");
                setUI();
                if (!hideButton) {
                    onclick_fabu.setVisibility(VISIBLE);
                    //继续发布
                    if (orderStateId == 43) {
                        onclick_fabu.setText("继续发布");
                    }
                    //立即付款
                    else if (orderStateId == 51) {
                        onclick_fabu.setText("立即付款");
                    } else {
                        onclick_fabu.setText("再次下单");
                        onclick_fabu.setVisibility(GONE);
                    }
                }
                break;
            // For 52 the inner check reaches its final else: the label becomes 再次下单 and the button
            // is set to GONE again, so state 52 ends with no visible button even when hideButton
            // is false.
            case 52://已失效
                all_order_state.setText("已失效");
                setUI();
                if (!hideButton) {
                    onclick_fabu.setVisibility(VISIBLE);
                    //继续发布
                    if (orderStateId == 43) {
                        onclick_fabu.setText("继续发布");
                    } else if (orderStateId == 51) {
                        onclick_fabu.setText("立即付款");
                    } else {
                        onclick_fabu.setText("再次下单");
                        onclick_fabu.setVisibility(GONE);
                    }
                }
                break;
            // 39, 54 and 55 share the label 订单结束. Like 52, they reach the final else, so the
            // button text is set to 再次下单 and the button ends hidden.
            case 39:
            case 54:
            case 55:
                all_order_state.setText("订单结束");
                setUI();
                if (!hideButton) {
                    onclick_fabu.setVisibility(VISIBLE);
                    //继续发布
                    if (orderStateId == 43) {
                        onclick_fabu.setText("继续发布");
                    }
                    //立即付款
                    else if (orderStateId == 51) {
                        onclick_fabu.setText("立即付款");
                    } else {
                        onclick_fabu.setText("再次下单");
                        onclick_fabu.setVisibility(GONE);
                    }
                }
                break;
            // 50 and 200 share one label.
            case 50://等待回电
            case 200:
                all_order_state.setText("等待回电");
                setUI();
                break;

            case 60://超时未选定付款自动取消
                all_order_state.setText("超时未选定付款自动取消");
                setUI();
                break;
            case 61:// 超时无律师报价自动取消
                all_order_state.setText("超时无律师报价自动取消");
                setUI();
                break;
            case 58:// 待支付诚意金
                all_order_state.setText("待支付诚意金");
                setUI();
                break;
            case 59:// 客户取消订单
                all_order_state.setText("客户取消订单");
                setUI();
                break;
            // 57 and 32 share one label.
            case 57:// 尚待选定付款
            case 32:
                all_order_state.setText("尚待选定付款");
                setUI();
                break;
            case 56:// 等待律师报价
                all_order_state.setText("等待律师报价");
                setUI();
                break;
        }
        // A create time of 0 is treated as missing and leaves the time label blank;
        // DateUtil.getConsultTime formats any other value.
        String time = "";
        if (data.getCreateTime() != 0) {
            time = DateUtil.getConsultTime(data.getCreateTime());
        }
        all_order_time.setText(time);
        // classify is read now but applied only after the type mapping, because whether it is
        // empty decides if the audio badge is shown.
        String content = data.getClassify();
        // A null or empty order title hides the title row, so a recycled row never shows an
        // earlier title.
        if (!TextUtils.isEmpty(data.getOrderTitle())) {
            all_order_title.setText(data.getOrderTitle());
            all_order_title.setVisibility(VISIBLE);
        } else {
            all_order_title.setVisibility(GONE);
        }
        // Maps the service type id to a name and icon. Types 1 to 26 also set the audio badge
        // GONE, while 27 to 29 and 33 to 44 do not touch it. Ids outside these, such as 0, 30 to
        // 32 or above 44, change neither name nor icon and leave what an earlier bind set.
        int type = data.getTypeId();
        if (type == 5) {
            all_order_type.setText("委托律师");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 1) {
            all_order_type.setText("企业全年服务");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 2) {
            all_order_type.setText("合同文书定制");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 3) {
            all_order_type.setText("律师有偿电话咨询");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 4) {
            all_order_type.setText("合同文书审核");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 6) {
            all_order_type.setText("电话咨询律师");
            all_order_img.setImageResource(R.drawable.a_04hujiaolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 7) {
            all_order_type.setText("一站式服务");
            all_order_img.setImageResource(R.drawable.a_05wenshuqicao);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 8) {
            all_order_type.setText("合同起草");
            all_order_img.setImageResource(R.drawable.a_05wenshuqicao);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 9) {
            all_order_type.setText("合同审核");
            all_order_img.setImageResource(R.drawable.a_06wenshushenhe);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 10) {
            all_order_type.setText("咨询意见书");
            all_order_img.setImageResource(R.drawable.a_03yiduiyizixun);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 11) {
            all_order_type.setText("自己打官司");
            all_order_img.setImageResource(R.drawable.y06_zizhudaguansi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 12) {
            all_order_type.setText("律师查档");
            all_order_img.setImageResource(R.drawable.y07_lvshichadang);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 13) {
            all_order_type.setText("律师函");
            all_order_img.setImageResource(R.drawable.y05_lvshihan);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 14) {
            all_order_type.setText("劳动仲裁/诉讼服务");
            all_order_img.setImageResource(R.drawable.y08_laodng);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 15) {
            all_order_type.setText("股权架构专项服务");
            all_order_img.setImageResource(R.drawable.y09_guquanjiagou);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 16) {
            all_order_type.setText("股权激励专项服务");
            all_order_img.setImageResource(R.drawable.y10_guquanjili);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 17) {
            all_order_type.setText("股权融资专项服务");
            all_order_img.setImageResource(R.drawable.y11_guquanrongzi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 18) {
            all_order_type.setText("尽职调查专项服务");
            all_order_img.setImageResource(R.drawable.y12_jinzhidiaocha);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 19) {
            all_order_type.setText("企业全年劳动人事咨询");
            all_order_img.setImageResource(R.drawable.y14_qiyequannian);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 20) {
            all_order_type.setText("企业全年法律顾问（咨询版）");
            all_order_img.setImageResource(R.drawable.y14_qiyequannian);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 21) {
            all_order_type.setText("企业全年法律顾问（强化版）");
            all_order_img.setImageResource(R.drawable.y14_qiyequannian);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 22) {
            all_order_type.setText("私募基金法律意见书");
            all_order_img.setImageResource(R.drawable.a20_simujijin);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 23) {
            all_order_type.setText("面对面咨询");
            all_order_img.setImageResource(R.drawable.a17_mianduimianzixun);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 24) {
            all_order_type.setText("协商谈判");
            all_order_img.setImageResource(R.drawable.a18_xieshangtanpan);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 25) {
            all_order_type.setText("律师见证");
            all_order_img.setImageResource(R.drawable.a19_lvshijianzheng);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 26) {
            all_order_type.setText("找律师打官司");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 27) {
            // Types from 27 on set only name and icon; the badge is settled by the classify and
            // audio check below.
            all_order_type.setText("语音图文1对1咨询");
            all_order_img.setImageResource(R.drawable.ddgc_yuyin1dui1);
        } else if (type == 28) {
            all_order_type.setText("语音连线律师");
            all_order_img.setImageResource(R.drawable.guangchang_yuyinlianxianlvshi);
        } else if (type == 29) {
            all_order_type.setText("视频连线律师");
            all_order_img.setImageResource(R.drawable.guangchang_shipinlianxianlvshi);
        } else if (type == 33) {
            all_order_type.setText("私人律师");
            all_order_img.setImageResource(R.drawable.sirenlvshi);
        } else if (type == 34) {
            all_order_type.setText("快速立案");
            all_order_img.setImageResource(R.drawable.kuaisulian);
        } else if (type == 35) {
            all_order_type.setText("刑事犯罪会见");
            all_order_img.setImageResource(R.drawable.xingshifanzui);
        } else if (type == 36) {
            all_order_type.setText("快速劳动官司");
            all_order_img.setImageResource(R.drawable.a08_laodng);
        } else if (type == 37) {
            all_order_type.setText("离婚诉讼");
            all_order_img.setImageResource(R.drawable.lihunsusong);
        } else if (type == 38) {
            all_order_type.setText("家庭继承官司");
            all_order_img.setImageResource(R.drawable.jiatingjicheng);
        } else if (type == 39) {
            all_order_type.setText("快速交通事故诉讼");
            all_order_img.setImageResource(R.drawable.kuaisujiaotong);
        } else if (type == 40) {
            all_order_type.setText("房屋租赁官司");
            all_order_img.setImageResource(R.drawable.fangwuzulin);
        } else if (type == 41) {
            all_order_type.setText("P2P理财纠纷诉讼");
            all_order_img.setImageResource(R.drawable.p2plicai);
        } else if (type == 42) {
            all_order_type.setText("律师合作");
            all_order_img.setImageResource(R.drawable.fangwuzulin);
        } else if (type == 43) {
            all_order_type.setText("案件委托");
            all_order_img.setImageResource(R.drawable.p2plicai);
        } else if (type == 44) {
            all_order_type.setText("超级电话咨询");
            all_order_img.setImageResource(R.drawable.p2plicai);
        }

        // Non-empty classify text wins over the audio badge. Only when classify is empty is the
        // audio length checked: null or "" hides the badge, and any other value shows it. For
        // example "240" shows 180” and "45" shows 45”.
        if (!TextUtils.isEmpty(content)) {
            all_order_content.setText(content);
            all_order_content.setVisibility(VISIBLE);
            kehuwen_rl.setVisibility(GONE);
        } else {
            all_order_content.setVisibility(GONE);
            // getAudioLength returns a string that must hold a decimal integer, because
            // Integer.parseInt throws NumberFormatException for anything else and nothing in this
            // method catches it.
            if (data != null && data.getAudioLength() != null && !"".equals(data.getAudioLength())) {
                kehuwen_rl.setVisibility(VISIBLE);
                // Lengths above 180 are clamped for display only; the bean keeps its value.
                if (Integer.parseInt(data.getAudioLength()) > 180) {
                    kehuwen_tv.setText("180”");
                } else {
                    kehuwen_tv.setText(data.getAudioLength() + "”");
                }
            } else {
                kehuwen_rl.setVisibility(GONE);
            }
        }
    }


    /**
     * Does the same binding as the three-argument overload, plus drag visibility, list-wide unread
     * badges and the per-row unread dot. position is the row's index; only position 0 updates the
     * static badges, so the first order carries the list-wide counts through isAllChange and
     * getChangeCount.
     */
    public void setData(final OrderListBean data, final int buy, boolean hideButton, int position, boolean canDrag) {
        orderNo = data.getOrderNo();
        // The drag container is set on every bind, so a recycled row follows the current caller's
        // canDrag.
        if (canDrag) {//是否可以侧滑删除
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
        if (data.isIsvip()) {
            img_vip.setVisibility(VISIBLE);
        } else {
            img_vip.setVisibility(GONE);
        }
        // An exception thrown while updating the badges is printed and swallowed, so the rest of
        // the row is still bound.
        try {
            //未读列表红点显示
            if (position == 0) {
                // When isAllChange is true, the fragment badge shows this order's change count.
                // The main badge shows that count plus VoiceConsultItemViewNew.num, or "..." once
                // the sum passes 99: for example 60 + 45 = 105 shows "...", and 60 + 39 = 99 shows
                // 99.
                if (data.isAllChange()) {
                    // Both badges are static views that may be null, so each is checked before
                    // use.
                    if (OrderFragment.dian2 != null) {
                        OrderFragment.dian2.setVisibility(View.VISIBLE);
                        OrderFragment.dian2.setText(data.getChangeCount() + "");
                    }
                    if (MainActivity.img_dian != null) {
                        MainActivity.img_dian.setVisibility(View.VISIBLE);
                        if (data.getChangeCount() + VoiceConsultItemViewNew.num > 99)
                            MainActivity.img_dian.setText("...");
                        else
                            MainActivity.img_dian.setText((data.getChangeCount() + VoiceConsultItemViewNew.num) + "");
                    }
                } else {
                    // Otherwise the fragment badge is hidden. The main badge is hidden only when
                    // VoiceConsultItemViewNew.allChange is also false, so unread state recorded
                    // there keeps it visible.
                    if (OrderFragment.dian2 != null) {
                        OrderFragment.dian2.setVisibility(View.GONE);
                    }
                    if (MainActivity.img_dian != null && !VoiceConsultItemViewNew.allChange) {
                        MainActivity.img_dian.setVisibility(View.GONE);
                    }

                }
                // Stored after the badges are updated, so the public statics always hold the
                // values the badges were last set from.
                num = data.getChangeCount();
                allChange = data.isAllChange();
            }
            // Each row's red dot follows its own isChange, independent of position.
            if (data.isChange()) {//有未读信息
                img_red_round.setVisibility(VISIBLE);
            } else {
                img_red_round.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Captured as final for the listener, exactly as in the other overload.
        final int orderStateId = data.getStateId();
        // Same usable-status check and state actions as the three-argument overload; the listener
        // is rebuilt on each bind so it closes over this call's data and buy.
        onclick_fabu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getUsableStatus() == 1) { //该产品的价格或服务内容发生变化，请您重新下单
                    DialogUtil.showOneBtnConfirm(mContext, "该产品的价格或服务内容发生变化，请您重新下单", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            caseorder(null,data.getTypeId());
                        }
                    });
                    return;
                }
                if (data.getUsableStatus() == 2) {//该产品内容或价格发生变化，请您重新下单
                    DialogUtil.showOneBtnConfirm(mContext, "该产品内容或价格发生变化，请您重新下单", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            caseorder(null,data.getTypeId());
                        }
                    });
                    return;
                }
                if (data.getUsableStatus() == 3) { //该产品已下架，建议您选择其他类似产品下单
                    DialogUtil.showOneBtnConfirm(mContext, "该产品已下架，建议您选择其他类似产品下单", null);
                    return;
                }

                switch (orderStateId) {
                    case 43://尚未发布  继续发布
                    case 52://已失效
                        // Declared here and reused by the 51 case through the shared switch scope.
                        Intent intent = null;
                        if (data.isIsvip()) {
                            intent = new Intent(mContext, LawyerConsultActivity.class);
                        } else {
                            intent = new Intent(mContext, LawyerConsultActivity.class);
                        }

                        intent.putExtra("orderNo", data.getOrderNo());
                        intent.putExtra("buy", buy + "");
                        intent.putExtra("orderType", data.getOrderType());
                        intent.putExtra("orderTitle", all_order_type.getText().toString());
                        // A lawyer id of 0 sends no lawyerId extra.
                        if (data.getLawyerId() != 0)
                            intent.putExtra("lawyerId", data.getLawyerId());
                        mContext.startActivity(intent);

                        break;
                    case 51://待付款  立即付款
                        // Payment screen for a single unpaid order; type id and id are sent as
                        // strings.
                        intent = new Intent(mContext, MergePayActivity.class);
                        intent.putExtra("orderNos", data.getOrderNo());
                        intent.putExtra("orderTypes", data.getTypeId() + "");
                        intent.putExtra("orderIds", data.getId() + "");
                        mContext.startActivity(intent);
                        break;
                    case 39: //订单结束  重新下单
                    case 54:
                    case 55:
                        // The type id, not the state, chooses the reorder page.
                        caseorder(null,data.getTypeId());
                        break;
                }
            }
        });
        // Same state table as the other overload. For 51 the button is made visible before the
        // checkbox, which gives the same end result.
        switch (orderStateId) {
            case 31://尚待律师竞标
                all_order_state.setText("尚待律师竞标");
                setUI();
                break;
            case 33://客户已撤销该订单
                all_order_state.setText("客户已撤销该订单");
                setUI();
                break;
            case 38://平台调处中
                all_order_state.setText("平台调处中");
                setUI();
                break;
            case 35://客户已选择其他律师
                all_order_state.setText("客户已选择其他律师");
                setUI();
                break;
            case 44:
            case 46://等待接单
                all_order_state.setText("等待接单");
                setUI();
                break;
            case 36://服务中
                all_order_state.setText("服务中");
                setUI();
                break;
            case 37://服务完成尚待确认
                all_order_state.setText("服务完成尚待确认");
                setUI();
                break;
            case 53://退款处理中
                all_order_state.setText("退款处理中");
                setUI();
                break;

            case 41://退款协商中
                all_order_state.setText("退款协商中");
                setUI();
                break;
            case 40://退款申请中
                all_order_state.setText("退款申请中");
                setUI();
                break;
            case 42://订单流标
                all_order_state.setText("订单流标");
                setUI();
                break;
            // No setUI here. With hideButton true the checkbox and button keep their earlier
            // visibility; otherwise both show, labelled 立即付款.
            case 51:// 待付款
                all_order_state.setText("待付款");
                if (!hideButton) {
                    onclick_fabu.setVisibility(VISIBLE);
                    check.setVisibility(VISIBLE);
                    //继续发布
                    if (orderStateId == 43) {
                        onclick_fabu.setText("继续发布");
                    }
                    //立即付款
                    else if (orderStateId == 51) {
                        onclick_fabu.setText("立即付款");
                    } else {
                        onclick_fabu.setText("再次下单");
                        onclick_fabu.setVisibility(GONE);
                    }
                }
                break;
            // setUI, then the button is shown as 继续发布 when hideButton is false.
            case 43://尚未发布
                all_order_state.setText("尚未发布");
                setUI();
                if (!hideButton) {
                    onclick_fabu.setVisibility(VISIBLE);
                    //继续发布
                    if (orderStateId == 43) {
                        onclick_fabu.setText("继续发布");
                    }
                    //立即付款
                    else if (orderStateId == 51) {
                        onclick_fabu.setText("立即付款");
                    } else {
                        onclick_fabu.setText("再次下单");
                        onclick_fabu.setVisibility(GONE);
                    }
                }
                break;
            // Ends with the button hidden and labelled 再次下单, as in the other overload.
            case 52://已失效
                all_order_state.setText("已失效");
                setUI();
                if (!hideButton) {
                    onclick_fabu.setVisibility(VISIBLE);
                    //继续发布
                    if (orderStateId == 43) {
                        onclick_fabu.setText("继续发布");
                    }
                    //立即付款
                    else if (orderStateId == 51) {
                        onclick_fabu.setText("立即付款");
                    } else {
                        onclick_fabu.setText("再次下单");
                        onclick_fabu.setVisibility(GONE);
                    }
                }
                break;

            // Ended states end with the button hidden, even when hideButton is false.
            case 39:
            case 54:
            case 55:
                all_order_state.setText("订单结束");
                setUI();
                if (!hideButton) {
                    onclick_fabu.setVisibility(VISIBLE);
                    //继续发布
                    if (orderStateId == 43) {
                        onclick_fabu.setText("继续发布");
                    }
                    //立即付款
                    else if (orderStateId == 51) {
                        onclick_fabu.setText("立即付款");
                    } else {
                        onclick_fabu.setText("再次下单");
                        onclick_fabu.setVisibility(GONE);
                    }
                }
                break;
            case 50://等待回电
            case 200:
                all_order_state.setText("等待回电");
                setUI();
                break;

            case 60://超时未选定付款自动取消
                all_order_state.setText("超时未选定付款自动取消");
                setUI();
                break;
            case 61:// 超时无律师报价自动取消
                all_order_state.setText("超时无律师报价自动取消");
                setUI();
                break;
            case 58:// 待支付诚意金
                all_order_state.setText("待支付诚意金");
                setUI();
                break;
            case 59:// 客户取消订单
                all_order_state.setText("客户取消订单");
                setUI();
                break;
            case 57:// 尚待选定付款
            case 32:
                all_order_state.setText("尚待选定付款");
                setUI();
                break;
            case 56:// 等待律师报价
                all_order_state.setText("等待律师报价");
                setUI();
                break;
        }
        // Time, title, type and audio badge are bound as in the other overload. The only
        // difference is that the audio check below uses TextUtils.isEmpty, which treats null and
        // "" the same way the explicit checks there do.
        String time = "";
        if (data.getCreateTime() != 0) {
            time = DateUtil.getConsultTime(data.getCreateTime());
        }
        all_order_time.setText(time);
        String content = data.getClassify();
        if (!TextUtils.isEmpty(data.getOrderTitle())) {
            all_order_title.setText(data.getOrderTitle());
            all_order_title.setVisibility(VISIBLE);
        } else {
            all_order_title.setVisibility(GONE);
        }
        // Same id-to-name-and-icon table as above; unmapped ids leave the previous name and icon
        // in place.
        int type = data.getTypeId();
        if (type == 5) {
            all_order_type.setText("委托律师");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 1) {
            all_order_type.setText("企业全年服务");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 2) {
            all_order_type.setText("合同文书定制");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 3) {
            all_order_type.setText("律师有偿电话咨询");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 4) {
            all_order_type.setText("合同文书审核");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 6) {
            all_order_type.setText("电话咨询律师");
            all_order_img.setImageResource(R.drawable.a_04hujiaolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 7) {
            all_order_type.setText("一站式服务");
            all_order_img.setImageResource(R.drawable.a_05wenshuqicao);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 8) {
            all_order_type.setText("合同起草");
            all_order_img.setImageResource(R.drawable.a_05wenshuqicao);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 9) {
            all_order_type.setText("合同审核");
            all_order_img.setImageResource(R.drawable.a_06wenshushenhe);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 10) {
            all_order_type.setText("咨询意见书");
            all_order_img.setImageResource(R.drawable.a_03yiduiyizixun);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 11) {
            all_order_type.setText("自己打官司");
            all_order_img.setImageResource(R.drawable.y06_zizhudaguansi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 12) {
            all_order_type.setText("律师查档");
            all_order_img.setImageResource(R.drawable.y07_lvshichadang);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 13) {
            all_order_type.setText("律师函");
            all_order_img.setImageResource(R.drawable.y05_lvshihan);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 14) {
            all_order_type.setText("劳动仲裁/诉讼服务");
            all_order_img.setImageResource(R.drawable.y08_laodng);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 15) {
            all_order_type.setText("股权架构专项服务");
            all_order_img.setImageResource(R.drawable.y09_guquanjiagou);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 16) {
            all_order_type.setText("股权激励专项服务");
            all_order_img.setImageResource(R.drawable.y10_guquanjili);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 17) {
            all_order_type.setText("股权融资专项服务");
            all_order_img.setImageResource(R.drawable.y11_guquanrongzi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 18) {
            all_order_type.setText("尽职调查专项服务");
            all_order_img.setImageResource(R.drawable.y12_jinzhidiaocha);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 19) {
            all_order_type.setText("企业全年劳动人事咨询");
            all_order_img.setImageResource(R.drawable.y14_qiyequannian);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 20) {
            all_order_type.setText("企业全年法律顾问（咨询版）");
            all_order_img.setImageResource(R.drawable.y14_qiyequannian);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 21) {
            all_order_type.setText("企业全年法律顾问（强化版）");
            all_order_img.setImageResource(R.drawable.y14_qiyequannian);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 22) {
            all_order_type.setText("私募基金法律意见书");
            all_order_img.setImageResource(R.drawable.a20_simujijin);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 23) {
            all_order_type.setText("面对面咨询");
            all_order_img.setImageResource(R.drawable.a17_mianduimianzixun);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 24) {
            all_order_type.setText("协商谈判");
            all_order_img.setImageResource(R.drawable.a18_xieshangtanpan);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 25) {
            all_order_type.setText("律师见证");
            all_order_img.setImageResource(R.drawable.a19_lvshijianzheng);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 26) {
            all_order_type.setText("找律师打官司");
            all_order_img.setImageResource(R.drawable.a_07weituolvshi);
            kehuwen_rl.setVisibility(GONE);
        } else if (type == 27) {
            all_order_type.setText("语音图文1对1咨询");
            all_order_img.setImageResource(R.drawable.ddgc_yuyin1dui1);
        } else if (type == 28) {
            all_order_type.setText("语音连线律师");
            all_order_img.setImageResource(R.drawable.guangchang_yuyinlianxianlvshi);
        } else if (type == 29) {
            all_order_type.setText("视频连线律师");
            all_order_img.setImageResource(R.drawable.guangchang_shipinlianxianlvshi);
        } else if (type == 33) {
            all_order_type.setText("私人律师");
            all_order_img.setImageResource(R.drawable.sirenlvshi);
        } else if (type == 34) {
            all_order_type.setText("快速立案");
            all_order_img.setImageResource(R.drawable.kuaisulian);
        } else if (type == 35) {
            all_order_type.setText("刑事犯罪会见");
            all_order_img.setImageResource(R.drawable.xingshifanzui);
        } else if (type == 36) {
            all_order_type.setText("快速劳动官司");
            all_order_img.setImageResource(R.drawable.a08_laodng);
        } else if (type == 37) {
            all_order_type.setText("离婚诉讼");
            all_order_img.setImageResource(R.drawable.lihunsusong);
        } else if (type == 38) {
            all_order_type.setText("家庭继承官司");
            all_order_img.setImageResource(R.drawable.jiatingjicheng);
        } else if (type == 39) {
            all_order_type.setText("快速交通事故诉讼");
            all_order_img.setImageResource(R.drawable.kuaisujiaotong);
        } else if (type == 40) {
            all_order_type.setText("房屋租赁官司");
            all_order_img.setImageResource(R.drawable.fangwuzulin);
        } else if (type == 41) {
            all_order_type.setText("P2P理财纠纷诉讼");
            all_order_img.setImageResource(R.drawable.p2plicai);
        } else if (type == 42) {
            all_order_type.setText("律师合作");
            all_order_img.setImageResource(R.drawable.fangwuzulin);
        } else if (type == 43) {
            all_order_type.setText("案件委托");
            all_order_img.setImageResource(R.drawable.p2plicai);
        } else if (type == 44) {
            all_order_type.setText("超级电话咨询");
            all_order_img.setImageResource(R.drawable.p2plicai);
        }

        // classify text hides the audio badge; with no classify, a non-empty audio length shows
        // it, clamped to 180.
        if (!TextUtils.isEmpty(content)) {
            all_order_content.setText(content);
            all_order_content.setVisibility(VISIBLE);
            kehuwen_rl.setVisibility(GONE);
        } else {
            all_order_content.setVisibility(GONE);
            if (data != null && !TextUtils.isEmpty(data.getAudioLength())) {
                kehuwen_rl.setVisibility(VISIBLE);
                // parseInt throws for a non-numeric length; the try block above does not cover
                // this part.
                if (Integer.parseInt(data.getAudioLength()) > 180) {
                    kehuwen_tv.setText("180”");
                } else {
                    kehuwen_tv.setText(data.getAudioLength() + "”");
                }
            } else {
                kehuwen_rl.setVisibility(GONE);
            }
        }
    }

    /**
     * 隐藏勾选框和操作按钮
     */
    private void setUI() {
        // Reset on each bind of a handled state, so a recycled row that showed 立即付款 for an earlier
        // order does not keep its checkbox or button.
        check.setVisibility(GONE);
        onclick_fabu.setVisibility(GONE);
    }

    /**
     * orderId receives the order's type id from every caller shown, so it selects a service page,
     * not a specific order. Each matching case replaces the intent argument with a new
     * WebViewActivity intent. Ids with no case, such as 1 to 5, 7, 10 and 42 to 44, leave the
     * argument as passed, and every caller here passes null.
     */
    public void caseorder(Intent intent, int orderId) {
        //orderId是服务编号，orderTitle是订单标题， orderType是订单类型
        switch (orderId) {
            case 28:
                //语音连线律师
                intent = new Intent(mContext, WebViewActivity.class);
                // Each page URL is the mobile base domain plus a page path and comeFrom=APP.
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/voice-counsel.html?"
                        + "comeFrom=APP");
                // title, orderTitle and orderType go to WebViewActivity; orderType is a short code
                // that differs for each service.
                intent.putExtra("title", "语音连线律师");
                intent.putExtra("orderTitle", "语音连线律师");
                intent.putExtra("orderType", "YYL");
                break;
            case 29:
                //视频连线律师
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/video-connect-lawyer.html?"
                        + "comeFrom=APP");
                intent.putExtra("title", "视频连线律师");
                intent.putExtra("orderTitle", "视频连线律师");
                intent.putExtra("orderType", "SPL");
                break;
            case 27:
                //语音图文1对1咨询
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/phone-counseling.html?"
                        + "comeFrom=APP");
                intent.putExtra("title", "语音图文1对1咨询");
                intent.putExtra("orderTitle", "语音图文1对1咨询");
                intent.putExtra("orderType", "YTZ");
                break;
            case 23:
                // 面对面咨询
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/fof-consult.html?"
                        + "comeFrom=APP");
                intent.putExtra("orderTitle", "面对面咨询");
                intent.putExtra("orderType", "MDM");
                intent.putExtra("title", "面对面咨询");
                break;
            case 8:
                //合同起草
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htqc.html?"
                        + "comeFrom=APP");
                intent.putExtra("title", "合同起草");
                intent.putExtra("orderTitle", "合同起草");
                intent.putExtra("orderType", "MAK");
                break;
            case 9:
                //合同审核
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htsh.html?"
                        + "comeFrom=APP");
                intent.putExtra("title", "合同审核");
                intent.putExtra("orderTitle", "合同审核");
                intent.putExtra("orderType", "REV");
                break;
            case 6:
                //电话咨询律师
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/call-lawyer.html?comeFrom=APP");
                intent.putExtra("title", "电话咨询律师");
                intent.putExtra("orderType", "LNO");
                intent.putExtra("orderTitle", "电话咨询律师");
                break;
            case 26:
                //找律师打官司
                intent = new Intent(mContext, WebViewActivity.class);
                // Some pages also take a serName query parameter carrying the Chinese service
                // name, appended as literal text.
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/law_lawsuit.html?comeFrom=APP&serName=找律师打官司");
                intent.putExtra("orderTitle", "找律师打官司");
                intent.putExtra("orderType", "LSD");
                intent.putExtra("title", "找律师打官司");
                break;
            case 24:
                //协商谈判
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/law_negotiation.html?comeFrom=APP&serName=协商谈判");
                intent.putExtra("orderTitle", "协商谈判");
                intent.putExtra("orderType", "XST");
                intent.putExtra("title", "协商谈判");
                break;
            case 25:
                //律师见证
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lawyer-witness.html?comeFrom=APP");
                intent.putExtra("orderTitle", "律师见证");
                intent.putExtra("orderType", "LSJ");
                intent.putExtra("title", "律师见证");
                break;
            case 22:
                //私募基金法律意见书
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/law_found.html?comeFrom=APP&serName=私募基金法律意见书");
                intent.putExtra("orderTitle", "私募基金法律意见书");
                intent.putExtra("orderType", "SMJ");
                intent.putExtra("title", "私募基金法律意见书");
                break;
            case 21:
                // 企业全年法律顾问(强化版)
                intent = new Intent(mContext, WebViewActivity.class);
                // The full-width brackets in serName and in the titles match the names shown by
                // the type mapping in setData.
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/law-strength.html?comeFrom=APP&serName=企业全年法律顾问（强化版）");
                intent.putExtra("orderTitle", "企业全年法律顾问（强化版）");
                intent.putExtra("orderType", "QHB");
                intent.putExtra("title", "企业全年法律顾问（强化版）");
                break;
            case 20:
                // 企业全年法律顾问(咨询版)
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/law-advice.html?comeFrom=APP&serName=企业全年法律顾问（咨询版）");
                intent.putExtra("orderTitle", "企业全年法律顾问（咨询版）");
                intent.putExtra("orderType", "ZXB");
                intent.putExtra("title", "企业全年法律顾问（咨询版）");
                break;
            case 19:
                // 企业全年劳动人事咨询
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/personnel_consulting.html?comeFrom=APP&serName=企业全年劳动人事咨询");
                intent.putExtra("orderTitle", "企业全年劳动人事咨询");
                intent.putExtra("orderType", "QYQ");
                intent.putExtra("title", "企业全年劳动人事咨询");
                break;
            case 18:
                // 尽职调查专项服务
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/response-investigate.html?comeFrom=APP&serName=尽职调查专项服务");
                intent.putExtra("orderTitle", "尽职调查专项服务");
                intent.putExtra("orderType", "JZD");
                intent.putExtra("title", "尽职调查专项服务");
                break;
            case 17:
                // 股权融资专项服务
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/finance.html?comeFrom=APP&serName=股权融资专项服务");
                intent.putExtra("orderTitle", "股权融资专项服务");
                intent.putExtra("orderType", "GQR");
                intent.putExtra("title", "股权融资专项服务");
                break;
            case 16:
                // 股权激励专项服务
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/encourage.html?comeFrom=APP&serName=股权激励专项服务");
                intent.putExtra("orderTitle", "股权激励专项服务");
                intent.putExtra("orderType", "GQL");
                intent.putExtra("title", "股权激励专项服务");
                break;
            case 15:
                // 股权架构专项服务
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/framework.html?comeFrom=APP&serName=股权架构专项服务");
                intent.putExtra("orderTitle", "股权架构专项服务");
                intent.putExtra("orderType", "GQJ");
                intent.putExtra("title", "股权架构专项服务");
                break;
            case 14:
                // 劳动仲裁/诉讼服务
                intent = new Intent(mContext, WebViewActivity.class);
                // This serName contains a slash, which is placed in the query string as it is.
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/labor.html?comeFrom=APP&serName=劳动仲裁/诉讼服务");
                intent.putExtra("orderTitle", "劳动仲裁/诉讼服务");
                intent.putExtra("orderType", "LDZ");
                intent.putExtra("title", "劳动仲裁/诉讼服务");
                break;
            case 13:
                // 律师函
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lawyer-letter.html?comeFrom=APP");
                intent.putExtra("orderTitle", "律师函");
                intent.putExtra("orderType", "LSH");
                intent.putExtra("title", "律师函");
                break;
            case 12:
                // 律师查档
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lawyer-whthin.html?comeFrom=APP");
                intent.putExtra("orderTitle", "律师查档");
                intent.putExtra("orderType", "LSC");
                intent.putExtra("title", "律师查档");
                break;
            case 11:
                //自己打官司
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new_order/comproducts/self_service.html?comeFrom=APP&serName=自己打官司");
                intent.putExtra("orderTitle", "自己打官司");
                intent.putExtra("orderType", "ZZD");
                intent.putExtra("title", "自己打官司");
                break;
            case 33:
                //私人律师
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/srls.html?comeFrom=APP");
                intent.putExtra("orderTitle", "私人律师");
                intent.putExtra("orderType", "SRL");
                intent.putExtra("title", "私人律师");
                break;
            case 34:
                //快速立案
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/ksla.html?comeFrom=APP");
                intent.putExtra("orderTitle", "快速立案");
                intent.putExtra("orderType", "KSL");
                intent.putExtra("title", "快速立案");
                break;
            case 35:
                //刑事犯罪会见
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/xsfzhj.html?comeFrom=APP");
                intent.putExtra("orderTitle", "刑事犯罪会见");
                intent.putExtra("orderType", "XFH");
                intent.putExtra("title", "刑事犯罪会见");
                break;
            case 36:
                //快速劳动官司
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/ksldgs.html?comeFrom=APP");
                intent.putExtra("orderTitle", "快速劳动官司");
                intent.putExtra("orderType", "KLG");
                intent.putExtra("title", "快速劳动官司");
                break;
            case 37:
                //离婚诉讼
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lhss.html?comeFrom=APP");
                intent.putExtra("orderTitle", "离婚诉讼");
                intent.putExtra("orderType", "LHS");
                intent.putExtra("title", "离婚诉讼");
                break;
            case 38:
                //家庭继承官司
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/jtjcgs.html?comeFrom=APP");
                intent.putExtra("orderTitle", "家庭继承官司");
                intent.putExtra("orderType", "JTJ");
                intent.putExtra("title", "家庭继承官司");
                break;
            case 39:
                //快速交通事故诉讼
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/ksjtsgss.html?comeFrom=APP");
                intent.putExtra("orderTitle", "快速交通事故诉讼");
                intent.putExtra("orderType", "KSJ");
                intent.putExtra("title", "快速交通事故诉讼");
                break;
            case 40:
                //房屋租赁官司
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/fwzlgs.html?comeFrom=APP");
                intent.putExtra("orderTitle", "房屋租赁官司");
                intent.putExtra("orderType", "FWZ");
                intent.putExtra("title", "房屋租赁官司");
                break;
            case 41:
                //P2P理财纠纷诉讼
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/ptplcjfss.html?comeFrom=APP");
                intent.putExtra("orderTitle", "P2P理财纠纷诉讼");
                intent.putExtra("orderType", "LCJ");
                intent.putExtra("title", "P2P理财纠纷诉讼");
                break;
        }
        // 没有对应下单页面的服务类型不跳转
        if (intent != null) {
            mContext.startActivity(intent);
        }

    }
}
