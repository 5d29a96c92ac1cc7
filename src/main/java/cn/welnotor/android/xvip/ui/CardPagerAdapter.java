/*
 * Displays membership tier cards in a RecyclerView and opens the payment screen when a card's buy
 * button is tapped. setData supplies the tier list and optionally the current user's membership
 * record. onBindViewHolder compares that record's vipId with each tier's id to choose the button
 * label, the displayed price and the order type, fills the card's views, then attaches a click
 * listener carrying that price and type. Bound CardViews are kept per position in mViews so
 * getCardViewAt can return them. The Context passed in must be a BaseActivity, because the click
 * handler casts it to show toasts and start the login screen.
 */
package cn.welnotor.android.xvip.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.xpay.VipCardsPayActivity;
import cn.welnotor.android.xvip.model.VipInfoGeneralModel;
import cn.welnotor.android.xvip.model.VipInfoUserModel;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends RecyclerView.Adapter{
    private List<VipInfoGeneralModel> mData;
    /**
     * Indexed by adapter position. It grows with null slots as positions are bound, and a slot is
     * overwritten whenever another holder binds that position.
     */
    private List<CardView> mViews;
    public static int MAX_ELEVATION_FACTOR = 8;
    /**
     * Current user's membership record. Null means every card shows its list price as a plain
     * purchase. It is read during binding and again when a buy button is tapped.
     */
    private VipInfoUserModel myVipInfo;

    private float mBaseElevation;
    Context context;
    boolean vip = false;
    public CardPagerAdapter(Context context) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card inflates the same layout, and viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.x_v_i_p_membership_cardview_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The defaults below describe a plain purchase at list price, and the branches on
        // myVipInfo override them.
        final VipInfoGeneralModel model =mData.get(position);
        String motainmentText ="自激活之日起1年";
        String buyNowText = "立即购买";
        String priceText = "";
        int nowPriceValue = 0;
        // "1" = purchase, "2" = renewal, "3" = upgrade
        String openType = "1";
        try {
            if (myVipInfo != null){
                vip = myVipInfo.isVip();
                // The struck-through list price is hidden first, and only the renewal and upgrade
                // branches show it again.
                if (myVipInfo.isVip()){
                    motainmentText ="自激活之日起一年";
                    ((MyViewHolder) holder).xVipMyRightCardTvCardPrice.setVisibility(View.GONE);
                    // Same tier as the user's: the card offers a renewal at the record's renew
                    // price, with the list price shown beside it.
                    if (myVipInfo.getVipId() == model.getId()){
                        // Prices are divided by 100 using integer division before display, so a
                        // renew price of 29950 shows as 299.
                        priceText = "续费¥"+myVipInfo.getRenewPrice()/100+"/年";
                        buyNowText = "立即续费";
                        nowPriceValue = myVipInfo.getRenewPrice();
                        openType = "2";
                        ((MyViewHolder) holder).xVipMyRightCardTvCardPrice.setVisibility(View.VISIBLE);
                    } else if (myVipInfo.getVipId() < model.getId()){
                        // Higher tier than the user's: an upgrade priced from the record's
                        // tier-specific upgrade price when that price is nonzero, otherwise from
                        // the tier's list price.
                        buyNowText = "立即升级";
                        openType = "3";

                        // Only ids 2 and 3 have upgrade prices. For example, id 3 with
                        // getLgPrice3() returning 0 falls through to model.getPrice().
                        if (model.getId() == 2 && myVipInfo.getLgPrice2() != 0){
                            priceText = "¥"+myVipInfo.getLgPrice2()/100+"/年";
                            nowPriceValue = myVipInfo.getLgPrice2();
                        } else  if (model.getId() == 3 && myVipInfo.getLgPrice3() != 0){
                            priceText = "¥"+myVipInfo.getLgPrice3()/100+"/年";
                            nowPriceValue = myVipInfo.getLgPrice3();
                        }else {
                            nowPriceValue = model.getPrice();
                            priceText = "¥"+model.getPrice()/100+"/年";
                        }
                        ((MyViewHolder) holder).xVipMyRightCardTvCardUpdateTips.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).xVipMyRightCardTvCardPrice.setVisibility(View.VISIBLE);
                    }else if (myVipInfo.getVipId() > model.getId()){
                        // Lower tier than the user's: the list price is shown, openType stays "1",
                        // and the click handler later refuses with a toast.
                        priceText = "¥"+model.getPrice()/100+"/年";
                        ((MyViewHolder) holder).xVipMyRightCardTvCardPrice.setVisibility(View.GONE);
                        nowPriceValue = model.getPrice();
                    }
                } else {
                    // A record that is not a member is handled the same as having no record at
                    // all.
                    nowPriceValue = model.getPrice();
                    priceText = "¥"+model.getPrice()/100+"/年";
                    ((MyViewHolder) holder).xVipMyRightCardTvCardPrice.setVisibility(View.GONE);
                }
            }else {
                nowPriceValue = model.getPrice();
                priceText = "¥"+model.getPrice()/100+"/年";
                ((MyViewHolder) holder).xVipMyRightCardTvCardPrice.setVisibility(View.GONE);
            }


            ((MyViewHolder) holder).xVipMyRightCardTvBuyNow.setText(buyNowText);
            ((MyViewHolder) holder).xVipMyRightCardTvCardPeriod.setText(motainmentText);
            ((MyViewHolder) holder).xVipMyRightCardTvCardPriceRenew.setText(priceText);


            ((MyViewHolder) holder).xVipMyRightCardTvCardPrice.setText("¥"+model.getPrice()/100+"/年");
            ((MyViewHolder) holder).xVipMyRightCardTvCardPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Ids 1 to 3 each get their own badge and background, and any other id sets neither
            // drawable.
            if (model.getId() == 1){
                ((MyViewHolder) holder).xVipMyRightCardIvTypeImg.setImageDrawable(context.getResources().getDrawable
                        (R.drawable.icon_new_vip_v_hjvip));
                ((MyViewHolder) holder).xVipMyRightCardIvTypeImgBg.setBackground(context.getResources().getDrawable
                        (R.drawable.icon_new_vip_card_bg_hj));
            } else if (model.getId() == 2){
                ((MyViewHolder) holder).xVipMyRightCardIvTypeImg.setImageDrawable(context.getResources().getDrawable
                        (R.drawable.icon_new_vip_v_bjvip));
                ((MyViewHolder) holder).xVipMyRightCardIvTypeImgBg.setBackground(context.getResources().getDrawable
                        (R.drawable.icon_new_vip_card_bg_bj));
            } else if (model.getId() == 3){
                ((MyViewHolder) holder).xVipMyRightCardIvTypeImg.setImageDrawable(context.getResources().getDrawable
                        (R.drawable.icon_new_vip_v_zsvip));
                ((MyViewHolder) holder).xVipMyRightCardIvTypeImgBg.setBackground(context.getResources().getDrawable
                        (R.drawable.icon_new_vip_card_bg_zs));
            }

            ((MyViewHolder) holder).xVipMyRightCardTvCardName.setText(model.getName());
            String worthText = model.getName() + "核心权益 价值"+model.getVal()+"元";
            ((MyViewHolder) holder).xVipMyRightCardTvCardPriceWorth.setText(SpannUtil.indexOfColor(worthText, model
                    .getVal()+"", "#C09648"));


            // Entries 0 to 4 fill five fixed rows in order. Rows 0 and 2 append the rebate remark,
            // and rows 3 and 4 append a count followed by 次. A list with fewer than five entries
            // throws on get, and the catch below absorbs it, leaving the later rows unchanged.
            if (model.getValList() != null &&model.getValList().size() > 0){


                if (model.getValList().get(0) != null){
                    ((MyViewHolder) holder).xVipMyRightCardTvCardWlsRights.setText(model.getValList().get(0).getRemark()+
                            model.getValList().get(0).getRebateRemark());
                }

                if (model.getValList().get(1) != null){
                    ((MyViewHolder) holder).xVipMyRightCardTvCardYctwRights.setText(model.getValList().get(1).getRemark());
                }
                if (model.getValList().get(2) != null){
                    ((MyViewHolder) holder).xVipMyRightCardTvCardFlfwRights.setText(model.getValList().get(2).getRemark()+
                            model.getValList().get(2).getRebateRemark());
                }
                if (model.getValList().get(3) != null){
                    ((MyViewHolder) holder).xVipMyRightCardTvCardXzhtRights.setText(model.getValList().get(3).getRemark()+
                            model.getValList().get(3).getNum()+"次");
                }
                if (model.getValList().get(4) != null){
                    ((MyViewHolder) holder).xVipMyRightCardTvCardFsdxRights.setText(model.getValList().get(4).getRemark()+
                            model.getValList().get(4).getNum()+"次");
                }
            }

        } catch (Exception e) {
            // Any exception while filling the views is printed, and binding continues, so the tag,
            // the mViews slot and the click listener below are still set.
            e.printStackTrace();
        }
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.cardView.setTag(position);
        // Each position keeps the card most recently bound there; unbound positions hold null.
        while (mViews.size() <= position) {
            // Pads with nulls up to the position. Binding position 3 when two slots exist adds
            // nulls at 2 and 3, and the set below then fills slot 3.
            mViews.add(null);
        }
        mViews.set(position, myHolder.cardView);
        // The price and order type are fixed when the card is bound. The downgrade check, however,
        // reads myVipInfo when the button is tapped.
        final int finalNowPriceValue = nowPriceValue;
        final String finalOpenType = openType;
        myHolder.xVipMyRightCardTvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to the login screen instead of the payment
                // screen.
                if (LoginManagerNew.getInstance().isLogin()){

                // Any tier with a lower id than the user's vipId is refused here, so no order is
                // started for it.
                if (myVipInfo != null && myVipInfo.getVipId() > model.getId()){
                        ((BaseActivity)context).showToast("您目前拥有更高的会员级别，不支持降级操作");

                }else {
                    Intent intent = new Intent(CardPagerAdapter.this.context,VipCardsPayActivity.class);
                    intent.putExtra("typeId",""+model.getId());
                    // The price is sent in whole units after the same integer division by 100 used
                    // for the displayed text. typeId and vipId both carry the tier id.
                    intent.putExtra("orderPrice",""+(finalNowPriceValue/100));
                    intent.putExtra("orderTitle",model.getName());
                    intent.putExtra("openType",finalOpenType);
                    intent.putExtra("vipId",""+model.getId());
                    // The consult-related extras are constant false or 0 from this screen.
                    intent.putExtra("fromConsultDetail",false);
                    intent.putExtra("isMyConsult",false);
                    intent.putExtra("consultId",0L);
                    context.startActivity(intent);
                }

            }else {
                IntentUtil.startLoginActivity(((BaseActivity)context));
            }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<VipInfoGeneralModel> mData) {
        // Keeps the existing myVipInfo, so cards are rebound against whatever record was set
        // before.
        this.mData = mData;
        notifyDataSetChanged();
    }
    public void setData(List<VipInfoGeneralModel> mData,VipInfoUserModel model) {
        // The record is stored before notifying so that the rebind sees it.
        this.myVipInfo = model;
        this.mData = mData;
        notifyDataSetChanged();
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    /**
     * Returns null for a slot that was padded but never bound. It throws for a position beyond
     * mViews, even when that position is below getCount().
     */
    public CardView getCardViewAt(int position) {
        // The position refers to mViews, which holds one slot per bound position.
        return mViews.get(position);
    }

    /**
     * Returns the same value as getItemCount.
     */
    public int getCount() {
        return mData.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.x_vip_my_right_card_tv_card_update_tips)
        TextView xVipMyRightCardTvCardUpdateTips;
        @BindView(R.id.x_vip_my_right_card_iv_type_img_bg)
        RelativeLayout xVipMyRightCardIvTypeImgBg;
        @BindView(R.id.x_vip_my_right_card_iv_type_img)
        ImageView xVipMyRightCardIvTypeImg;
        @BindView(R.id.x_vip_my_right_card_tv_card_name)
        TextView xVipMyRightCardTvCardName;
        @BindView(R.id.x_vip_my_right_card_tv_card_period)
        TextView xVipMyRightCardTvCardPeriod;
        @BindView(R.id.x_vip_my_right_card_tv_card_price_renew)
        TextView xVipMyRightCardTvCardPriceRenew;
        @BindView(R.id.x_vip_my_right_card_tv_card_price)
        TextView xVipMyRightCardTvCardPrice;
        @BindView(R.id.x_vip_my_right_card_tv_buy_now)
        TextView xVipMyRightCardTvBuyNow;
        @BindView(R.id.x_vip_my_right_card_tv_card_price_worth)
        TextView xVipMyRightCardTvCardPriceWorth;
        @BindView(R.id.x_vip_my_right_card_tv_card_wls_rights)
        TextView xVipMyRightCardTvCardWlsRights;
        @BindView(R.id.x_vip_my_right_card_tv_card_yctw_rights)
        TextView xVipMyRightCardTvCardYctwRights;
        @BindView(R.id.x_vip_my_right_card_tv_card_flfw_rights)
        TextView xVipMyRightCardTvCardFlfwRights;
        @BindView(R.id.x_vip_my_right_card_tv_card_xzht_rights)
        TextView xVipMyRightCardTvCardXzhtRights;
        @BindView(R.id.x_vip_my_right_card_tv_card_fsdx_rights)
        TextView xVipMyRightCardTvCardFsdxRights;
        @BindView(R.id.cardView)
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            // ButterKnife finds the matching CardPagerAdapter$MyViewHolder_ViewBinding, whose
            // constructor fills these fields, so every listed id must exist in the inflated
            // layout.
            ButterKnife.bind(this, view);
        }
    }
}
