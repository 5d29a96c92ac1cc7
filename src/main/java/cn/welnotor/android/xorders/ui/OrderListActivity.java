/*
 * Shows the signed-in client's service orders in a pull-to-refresh list and lets the user filter,
 * sort, open, delete and merge-pay them. init wires a list callback whose onLoadData builds its
 * request from the fields sortType, stateId, orderType and isShow, so each filter change updates a
 * field and then calls refresh. setSeleteData fetches the type and state options that fill the two
 * selection popups, and the user's picks come back through seleteState and setitemposition as
 * request codes. Rows keep per-order check flags in the shared listBeans list, which the pay
 * button reads to build a merged payment. Deletion goes through one reusable dialog that acts on
 * the orderNo field set by the tapped row's delete button.
 */
package cn.welnotor.android.xorders.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivityOrderDetial;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.lawyerletter.entity.OrderListBean;
import cn.welnotor.android.lawyerletter.view.AllOrderItemView;
import cn.welnotor.android.lawyerletter.view.ComListSelectPopwindow;
import cn.welnotor.android.oneservice.View.DragView;
import cn.welnotor.android.oneservice.act.OneServiceOrderDetialAcrivity;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.OrderStatePop;
import cn.welnotor.android.view.OrderdistencePop;
import cn.welnotor.android.voiceorder.activity.MergePayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务订单列表界面
 */

public class OrderListActivity extends BaseTitleActivity {

	/**
	 * Filter, sort, delete and pay actions all end by calling refresh() on this widget, after
	 * updating the fields that onLoadData puts into the request.
	 */
	public WelnoTorPullToRefresh HLPullToRefresh = null;

	// 订单类型
	private LinearLayout lightingorderlisttitlelinear, ll_login;

	/**
	 * Tappable containers for the sort, state and type filters, all routed to the shared click
	 * listener.
	 */
	private LinearLayout chuangjainshijian1, dingdanstate1, quanbufuwu1;
	/**
	 * Labels of those filters: chuangjainshijian shows the sort choice, dingdanstate the state
	 * choice and quanbufuwu the type choice.
	 */
	private TextView chuangjainshijian, quanbufuwu, dingdanstate;

	/**
	 * State picker whose list is filled from the server reply in setSeleteData; the click listener
	 * opens it only once that list is non-empty.
	 */
	private OrderStatePop statepop;

	/**
	 * Sort picker, built anew on each tap of the sort filter and read back in distenceClick.
	 */
	private OrderdistencePop distencepop;

	/**
	 * Type picker; its items come from setSeleteData, and a pick is turned into orderType by
	 * seleteState.
	 */
	private ComListSelectPopwindow selectPopwindow;

	/**
	 * Holds the last picker text passed to gettype.
	 */
	private String typeString;

	/**
	 * State filter sent as stateId and sort order sent as sortType. Both 0 and -1 mean no state
	 * filter, because onLoadData omits stateId for either, and picking 全部 sets -1. sortType 0 is
	 * the 由近到远 order and 1 is 由远到近.
	 */
	private int stateId = 0, sortType = 0;

	/**
	 * Reset to false each time the state filter is tapped; while it is false, choosing 全部 updates
	 * the label and clears the state filter.
	 */
	private boolean clickOne = false;

	/**
	 * Confirmation layout inflated once in init and shown through the shared dialog for every
	 * delete.
	 */
	private View clean_dialog; // 删除

	private TextView tv_cancel, tv_clean, tv_clean_dialog;
	/**
	 * AlertDialog created without content; showDialog gives it clean_dialog as its window content.
	 */
	private Dialog dialog;
	/**
	 * Order chosen by the last tapped delete button; the confirm button deletes it, and nothing is
	 * deleted while it is still null.
	 */
	private String orderNo;

	/**
	 * Type code from seleteState; onLoadData sends it only when non-empty, so both the initial
	 * null and the empty code set for 全部服务 mean all types.
	 */
	private String orderType;

	/**
	 * Hint made visible only in the isShow mode.
	 */
	private TextView txt_hint;

	/**
	 * The last order detail fetched for a typeId 6 to 10 row, parsed twice from the same JSON:
	 * once as an order bean and once as a detail bean.
	 */
	private OneServiceDetailBean.OrderBean detaild;
	private OneServiceDetailBean detaild2;
	/**
	 * Total cost from the last fetched detail; every row bound afterwards passes this same value
	 * to setData.
	 */
	private int buy;
	/**
	 * Merged-pay button; it is visible while at least one row is checked.
	 */
	private TextView txt_pay;
	/**
	 * Read from the launching intent. When true, the list is limited to stateId 60 and the
	 * lawyerId extra, the filter bar is hidden and the hint is shown.
	 */
	private boolean isShow = false;
	/**
	 * The same list object the adapter passes to getView, kept so the check boxes and the pay
	 * button can read and write each order's check flag.
	 */
	private List<OrderListBean> listBeans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init looks up every view in it.
		setContentLayout(R.layout.fragment_user_order_list_new);
		init();
	}

	@Override
	public void onResume() {
		// Checked on every resume, so returning from the login screen swaps the login prompt for
		// the list and reloads both the orders and the filter options.
		if (LoginManagerNew.getInstance().isLogin()) {
			lightingorderlisttitlelinear.setVisibility(isShow ? View.GONE : View.VISIBLE);
			HLPullToRefresh.setVisibility(View.VISIBLE);
			ll_login.setVisibility(View.GONE);
			HLPullToRefresh.refresh();
			setSeleteData();
		} else {
			// When signed out no request is made; only the login prompt is shown.
			HLPullToRefresh.setVisibility(View.GONE);
			lightingorderlisttitlelinear.setVisibility(View.GONE);
			ll_login.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	private void init() {
		setTitleText("服务订单");
		lightingorderlisttitlelinear = (LinearLayout) findViewById(R.id.orderlisttitlelinear);
		ll_login = (LinearLayout) findViewById(R.id.ll_login);
		// 创建时间
		chuangjainshijian1 = (LinearLayout) findViewById(R.id.chuangjianshijian1);
		dingdanstate1 = (LinearLayout) findViewById(R.id.dingdanstate1);
		chuangjainshijian = (TextView) findViewById(R.id.chuangjianshijian);
		// 订单类型
		quanbufuwu1 = (LinearLayout) findViewById(R.id.dingdanleixing1);
		// 全部服务id
		quanbufuwu = (TextView) findViewById(R.id.dingdanleixing);
		// 订单状态
		dingdanstate = (TextView) findViewById(R.id.dingdanstate);

		txt_pay = (TextView) findViewById(R.id.txt_pay);

		// Inflated once with no parent, because showDialog later makes it the dialog window's
		// content.
		clean_dialog = getLayoutInflater().inflate(
				R.layout.dialog_delete, null);
		tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
		tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);
		tv_clean_dialog = (TextView) clean_dialog
				.findViewById(R.id.tv_clean_dialog);

		dialog = new AlertDialog.Builder(this).create();
		txt_hint = (TextView) findViewById(R.id.txt_hint);
		chuangjainshijian1.setOnClickListener(click);
		dingdanstate1.setOnClickListener(click);
		quanbufuwu1.setOnClickListener(click);
		txt_pay.setOnClickListener(click);
		HLPullToRefresh = (WelnoTorPullToRefresh) findViewById(R.id.hl_pull_to_refresh);

		Button bt_login = (Button) findViewById(R.id.bt_login);

		// Read before any load, since onLoadData and the filter bar visibility in onResume both
		// depend on it.
		isShow = getIntent().getBooleanExtra("isShow", false);

		if (isShow) {
			txt_hint.setVisibility(View.VISIBLE);
			lightingorderlisttitlelinear.setVisibility(View.GONE);
		}
		bt_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(OrderListActivity.this,
						LoginNewActivity.class);
				startActivity(intent);
			}
		});
		HLPullToRefresh.setNodataText("暂无订单");
		tv_clean_dialog.setText("删除后，该订单将不再显示，您是否确认删除该订单?");
		tv_cancel.setText("取消");
		tv_clean.setText("确定");

		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_clean.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// orderNo stays null until some row's delete button has been tapped.
				if (orderNo != null) {
					deleteOrder(orderNo);
				}
			}
		});

		HLPullToRefresh
				.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
					@Override
					public void onLoadData(String pageSize, String pageNo,
							UIHandler<PageData> uiHandler) {
						// A fresh request map is built for each page load from the current filter
						// fields; pageSize and pageNo come from the list widget and are sent as
						// strings.
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("k", LoginManagerNew.getInstance()
								.getUserEntity().getToken());
						map.put("sortType", sortType);
						map.put("role", "client");
						map.put("pageSize", "" + pageSize);
						map.put("pageNo", "" + pageNo);
						map.put("isAPP", true);
						// In the isShow mode the stateId field is ignored: the request is fixed to
						// stateId 60 plus the lawyerId extra, which defaults to 0 when the extra
						// is absent.
						if (isShow) {
							map.put("stateId", 60);
							map.put("lawyerId",getIntent().getLongExtra("lawyerId", 0));
						} else {
							// 0 (the initial value) and -1 (全部) both leave stateId out, so no
							// state filter is sent.
							if (stateId != -1 && stateId != 0) {
								map.put("stateId", stateId);
							}
						}
						if (!TextUtils.isEmpty(orderType)) {
							map.put("orderType", orderType);
						}

						OrderDao.getOrderList(uiHandler, map);
					}

					@Override
					public View getView(final int position, View convertView,
							ViewGroup parent, final List list) {

						// A new holder is made on each call, but it is kept only when a row view
						// is created; a recycled row uses the holder stored in its tag.
						ViewHolder mHolder = new ViewHolder();
						if (convertView == null) {
							// The drag listener is attached only when the row is created, so it
							// finds its item through the drag view's tag, which is reset to the
							// current position on every bind.
							convertView = new AllOrderItemView(
									OrderListActivity.this);

							convertView.setTag(mHolder);
							((DragView) convertView
									.findViewById(R.id.drag_view))
									.setOnDragStateListener(new DragView.DragStateListener() {
										@Override
										public void onOpened(DragView dragView) {
										}

										@Override
										public void onForegroundViewClick(
												DragView dragView,
												View foregroundView) {
											// Reads the position stored at bind time, so a
											// recycled row opens the order it currently shows.
											int tag = (Integer) dragView
													.getTag();
											OrderListBean item = (OrderListBean) list
													.get(tag);

											// AWT orders in state 56 or 57 open the tender detail
											// screen; the state list built in setSeleteData labels
											// 56 as 等待律师报价 and 57 as 尚待选定付款.
											if ("AWT".equals(item
													.getOrderType())
													&& (item.getStateId() == 56 || item
															.getStateId() == 57)) {
												// 案件委托
												Intent intent = new Intent(
														OrderListActivity.this,
														TenderDetailAct.class);
												intent.putExtra("orderNo",
														item.getOrderNo());
												startActivity(intent);
											} else {
												// 不是案件委托

												if (item.getStateId() == 43
														|| item.getStateId() == 51
														|| item.getStateId() == 52) {
													// 未发布、待付款或已失效的订单不打开详情
												} else {
													Intent intent = null;
													// Rows with an empty order number open nothing.
													if (!TextUtils.isEmpty(item
															.getOrderNo())) {
														// typeIds 1 to 5 open ActivityOrderDetial directly
														// through the shared start below.
														if (item.getTypeId() == 1
																|| item.getTypeId() == 2
																|| item.getTypeId() == 3
																|| item.getTypeId() == 4
																|| item.getTypeId() == 5) {
															intent = new Intent(
																	OrderListActivity.this,
																	ActivityOrderDetial.class);
														} else {
															// typeIds 6 to 10 first fetch the order detail and
															// decide in the callback; intent stays null on this
															// branch, so the shared start below is skipped for
															// them.
															if (item.getTypeId() == 6
																	|| item.getTypeId() == 7
																	|| item.getTypeId() == 8
																	|| item.getTypeId() == 9
																	|| item.getTypeId() == 10) {

																OrderListBean bean1 = item;
																// Without a network no request is sent; the busy
																// toast is shown instead.
																if (isNetworkAvailable()) {
																	Map<String, Object> map = new HashMap<String, Object>();
																	if (!TextUtils
																			.isEmpty(item
																					.getOrderNo())) {
																		map.put("orderNo",
																				item.getOrderNo());
																	}
																	map.put("k",
																			LoginManagerNew
																					.getInstance()
																					.getUserEntity()
																					.getToken());
																	showLoading();
																	ListDao.OrderDetailsNew(
																			new UIHandler<String>() {
																				@Override
																				public void onSuccess(
																						Result<String> result) {
																					if (!TextUtils
																							.isEmpty(result
																									.getData())) {
																						cancelLoading();
																						JSONObject jo;
																						try {
																							jo = new JSONObject(
																									result.getData());
																							// The reply is parsed as JSON; only when its boolean
																							// under s is true is the object under d read,
																							// otherwise nothing opens.
																							if (jo.getBoolean("s")) {
																								JSONObject object = jo
																										.getJSONObject("d");
																								// The same object is parsed into both bean types:
																								// detaild supplies totalCost for buy, and detaild2
																								// supplies the state checked below.
																								detaild = GsonUtil
																										.fromJson(
																												object.toString(),
																												OneServiceDetailBean.OrderBean.class);
																								detaild2 = GsonUtil
																										.fromJson(
																												object.toString(),
																												OneServiceDetailBean.class);
																								// buy is stored in the activity field, so rows bound
																								// after this reply pass this cost to setData.
																								buy = detaild
																										.getTotalCost();
																								// The fetched state is checked, not the row's, so a
																								// state that changed after the list loaded still
																								// decides whether the detail screen opens.
																								if (detaild2
																										.getStateId() == 43
																										|| detaild2
																												.getStateId() == 51
																										|| detaild2
																												.getStateId() == 52) {
																									// 未发布、待付款或已失效的订单不打开详情
																								} else {

																									Intent intent = new Intent(
																											OrderListActivity.this,
																											OneServiceOrderDetialAcrivity.class);
																									// The order number is read again from the list by
																									// tag when the reply arrives.
																									intent.putExtra(
																											"orderNo",
																											((OrderListBean) list.get(
																													tag))
																													.getOrderNo());
																									startActivity(intent);
																								}
																							}
																						} catch (Exception e) {
																							// A malformed reply is only logged, and no screen
																							// opens.
																							e.printStackTrace();
																						}
																					}
																				}

																				@Override
																				public void onError(
																						Result<String> result) {
																					cancelLoading();
																					showToast(result
																							.getMsg());
																				}
																			},
																			map);
																} else {
																	showToast("服务器繁忙，请稍后重试。。。");
																	cancelLoading();
																}
															} else {
																// 其他服务
																if (item.getStateId() != 43
																		&& item.getStateId() != 51
																		&& item.getStateId() != 52) {
																	// Reached for typeIds other than 1 to 10, and only
																	// outside states 43, 51 and 52.
																	intent = new Intent(
																			OrderListActivity.this,
																			OneServiceOrderDetialAcrivity.class);
																}
															}
														}
														// intent is still null for typeIds 6 to 10, whose
														// screen is started from the detail callback
														// instead.
														if (intent != null) {
															intent.putExtra(
																	"orderNo",
																	item.getOrderNo());
															startActivity(intent);
														}
													}
												}
											}
										}

										@Override
										public void onClosed(DragView dragView) {
										}

										@Override
										public void onBackgroundViewClick(
												DragView dragView,
												View backgroundView) {

										}
									});

							// Holder fields are looked up once per created row, and close() is
							// called on a new row's drag view.
							mHolder.dv = (DragView) convertView
									.findViewById(R.id.drag_view);
							mHolder.dv.close();
							mHolder.btn_del = (TextView) convertView
									.findViewById(R.id.onclick_delete);
						} else {
							mHolder = (ViewHolder) convertView.getTag();
						}
						// Tags are rewritten on every bind, because a recycled row's drag and
						// delete views must point at its new position.
						mHolder.dv.setTag(position);
						mHolder.btn_del.setTag(position);
						CheckBox cb = (CheckBox) convertView
								.findViewById(R.id.check);
						// Reassigned on each bind to the adapter's list, which the pay button
						// later reads for checked orders.
						listBeans = list;
						// A new listener is set on each bind, so a recycled check box toggles the
						// bean at its current position. After each change, every bean is scanned.
						// The pay button stays visible while at least one order is checked.
						// Then the box shows the check of the bean at its current position.
						cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton arg0,
									boolean arg1) {
								if (arg1) {
									isshow(1);
									listBeans.get(position).setIscheck(true);
								} else {
									listBeans.get(position).setIscheck(false);
								}
								boolean go = false;
								for (int i = 0; i < listBeans.size(); i++) {
									if (listBeans.get(i).isIscheck()) {
										go = true;
									}
								}
								if (!go) {
									isshow(0);
								}

							}
						});
						// setChecked runs after the new listener is set, so restoring a recycled
						// box writes the same value back to its bean, and a checked value also
						// shows the pay button.
						cb.setChecked(listBeans.get(position).isIscheck());
						// A failure while filling the row is only logged, and the row is still
						// returned.
						try {
							((AllOrderItemView) convertView).setData(
									(OrderListBean) list.get(position), buy, isShow);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// States 43, 52, 54, 55, 39 and 51 show the delete button; setSeleteData
						// labels these 尚未发布, 已失效, 订单结束 (39, 54 and 55) and 待付款. Smooth dragging is
						// turned off in both branches.
						OrderListBean current = (OrderListBean) list.get(position);
						if (current.getStateId() == 43
								|| current.getStateId() == 52
								|| current.getStateId() == 54
								|| current.getStateId() == 55
								|| current.getStateId() == 39
								|| current.getStateId() == 51) {
							mHolder.dv.setIsSmooth(false);
							mHolder.btn_del.setVisibility(View.VISIBLE);
						} else {
							mHolder.dv.setIsSmooth(false);
							mHolder.btn_del.setVisibility(View.GONE);
						}
						// Records the row's order number for the confirm button before the delete
						// dialog is shown.
						mHolder.btn_del
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										orderNo = ((OrderListBean) list.get(position))
												.getOrderNo();
										showDialog(clean_dialog);
									}
								});
						return convertView;
					}

					// Rows open through the drag view's foreground click, not through this
					// callback.
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							final int position, long id, List list) {

					}
				});

		// Loads the filter options at creation as well; onResume repeats this each time the screen
		// returns while signed in.
		if (LoginManagerNew.getInstance().isLogin()) {
			setSeleteData();
		}
		HLPullToRefresh.setDivider(1, R.color.whitetransparent);
		// The popups are created here, after the first setSeleteData request has been sent, and
		// that method's callbacks check them for null.
		statepop = new OrderStatePop(OrderListActivity.this, orderStateclick);
		selectPopwindow = new ComListSelectPopwindow(OrderListActivity.this);

		selectPopwindow
				.setFinishListener(new SelectItemLestener<String>() {

					// A type pick updates the label, maps the text to orderType and reloads; a
					// text seleteState does not know leaves orderType unchanged.
					@Override
					public void onItemClick(int position, String itemInfo,
							View view) {
						quanbufuwu.setText(itemInfo);
						seleteState(itemInfo);
						HLPullToRefresh.refresh();
					}
				});
	}

	private void showDialog(View layout) {
		// Not cancellable by the back key or an outside tap, so the dialog closes only through its
		// own buttons or when deleteOrder finishes.
		dialog.setCancelable(false);
		dialog.show();
		// Content is set after show(), once the dialog's window is set up; the same layout object
		// is reused for every delete.
		dialog.getWindow().setContentView(layout);
	}

	/**
	 * Maps a type label from the picker to the orderType code sent by onLoadData. Matching is by
	 * exact text, so these labels must stay identical to those added in setSeleteData. 全部服务 clears
	 * the filter with an empty code, and any unmatched text keeps the previous code.
	 */
	private void seleteState(String str) {
		if (str.equals("委托律师")) {
			orderType = "ESE";
		} else if (str.equals("企业全年服务")) {
			orderType = "EPS";
		} else if (str.equals("合同文书定制")) {
			orderType = "CDC";
		} else if (str.equals("律师有偿电话咨询")) {
			orderType = "PPS";
		} else if (str.equals("合同文书审核")) {
			orderType = "CDV";
		} else if (str.equals("电话咨询律师")) {
			orderType = "LNO";
		} else if (str.equals("一站式服务")) {
			orderType = "OSS";
		} else if (str.equals("合同起草")) {
			orderType = "MAK";
		} else if (str.equals("合同审核")) {
			orderType = "REV";
		} else if (str.equals("咨询意见书")) {
			orderType = "CON";
		} else if (str.equals("自己打官司")) {
			orderType = "ZZD";
		} else if (str.equals("律师查档")) {
			orderType = "LSC";
		} else if (str.equals("律师函")) {
			orderType = "LSH";
		} else if (str.equals("劳动仲裁/诉讼服务")) {
			orderType = "LDZ";
		} else if (str.equals("股权架构专项服务")) {
			orderType = "GQJ";
		} else if (str.equals("股权激励专项服务")) {
			orderType = "GQL";
		} else if (str.equals("股权融资专项服务")) {
			orderType = "GQR";
		} else if (str.equals("尽职调查专项服务")) {
			orderType = "JZD";
		} else if (str.equals("企业全年劳动人事咨询")) {
			orderType = "QYQ";
		} else if (str.equals("企业全年法律顾问（咨询版）")) {
			orderType = "ZXB";
		} else if (str.equals("企业全年法律顾问（强化版）")) {
			orderType = "QHB";
		} else if (str.equals("私募基金法律意见书")) {
			orderType = "SMJ";
		} else if (str.equals("面对面咨询")) {
			orderType = "MDM";
		} else if (str.equals("协商谈判")) {
			orderType = "XST";
		} else if (str.equals("律师见证")) {
			orderType = "LSJ";
		} else if (str.equals("找律师打官司")) {
			orderType = "LSD";
		} else if (str.equals("语音图文1对1咨询")) {
			orderType = "YTZ";
		} else if (str.equals("语音连线律师")) {
			orderType = "YYL";
		} else if (str.equals("视频连线律师")) {
			orderType = "SPL";
		} else if (str.equals("私人律师")) {
			orderType = "SRL";
		} else if (str.equals("快速立案")) {
			orderType = "KSL";
		} else if (str.equals("刑事犯罪会见")) {
			orderType = "XFH";
		} else if (str.equals("快速劳动官司")) {
			orderType = "KLG";
		} else if (str.equals("离婚诉讼")) {
			orderType = "LHS";
		} else if (str.equals("家庭继承官司")) {
			orderType = "JTJ";
		} else if (str.equals("快速交通事故诉讼")) {
			orderType = "KSJ";
		} else if (str.equals("房屋租赁官司")) {
			orderType = "FWZ";
		} else if (str.equals("P2P理财纠纷诉讼")) {
			orderType = "LCJ";
		} else if (str.equals("案件委托")) {
			orderType = "AWT";
		}else if (str.equals("超级电话咨询")) {
			orderType = "SLN";
		} else if (str.equals("全部服务")) {
			orderType = "";
		}
	}

	/**
	 * Sends two requests with the same map, one for the type options and one for the state
	 * options, and fills the type and state pickers from the replies. In the isShow mode both
	 * requests carry stateId 60. Errors are ignored, so the pickers keep their previous items.
	 */
	public void setSeleteData() {
		Map<String, Object> map = new HashMap<>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("role", "client");
		if (isShow) {
			map.put("stateId", 60);
		}
		OrderDao.getOrderType(new UIHandler<PageData>() {
			@Override
			public void onSuccess(
					Result<PageData> pageDataResult)
					throws Exception {
				PageData mPageData = pageDataResult.getData();
				List<OrderListBean> list = mPageData.getList();
				List<String> finallist = new ArrayList<>();
				// An empty reply leaves the picker's items untouched. Otherwise 全部服务 comes first,
				// then one label per returned typeId in reply order; typeIds without a case, such
				// as 30 to 32 and 42, add nothing, and a repeated typeId adds its label twice.
				if (list.size() > 0) {
					finallist.add("全部服务");
					for (int i = 0; i < list.size(); i++) {
						switch (list.get(i).getTypeId()) {
						case 1:
							finallist.add("企业全年服务");
							break;
						case 2:
							finallist.add("合同文书定制");
							break;
						case 3:
							finallist.add("律师有偿电话咨询");
							break;
						case 4:
							finallist.add("合同文书审核");
							break;
						case 5:
							finallist.add("委托律师");
							break;
						case 6:
							finallist.add("电话咨询律师");
							break;
						case 7:
							finallist.add("一站式服务");
							break;
						case 8:
							finallist.add("合同起草");
							break;
						case 9:
							finallist.add("合同审核");
							break;
						case 10:
							finallist.add("咨询意见书");
							break;
						case 11:
							finallist.add("自己打官司");
							break;
						case 12:
							finallist.add("律师查档");
							break;
						case 13:
							finallist.add("律师函");
							break;
						case 14:
							finallist.add("劳动仲裁/诉讼服务");
							break;
						case 15:
							finallist.add("股权架构专项服务");
							break;
						case 16:
							finallist.add("股权激励专项服务");
							break;
						case 17:
							finallist.add("股权融资专项服务");
							break;
						case 18:
							finallist.add("尽职调查专项服务");
							break;
						case 19:
							finallist.add("企业全年劳动人事咨询");
							break;
						case 20:
							finallist.add("企业全年法律顾问（咨询版）");
							break;
						case 21:
							finallist.add("企业全年法律顾问（强化版）");
							break;
						case 22:
							finallist.add("私募基金法律意见书");
							break;
						case 23:
							finallist.add("面对面咨询");
							break;
						case 24:
							finallist.add("协商谈判");
							break;
						case 25:
							finallist.add("律师见证");
							break;
						case 26:
							finallist.add("找律师打官司");
							break;
						case 27:
							finallist.add("语音图文1对1咨询");
							break;
						case 28:
							finallist.add("视频连线律师");
							break;
						case 29:
							finallist.add("语音连线律师");
							break;
						case 33:
							finallist.add("私人律师");
							break;
						case 34:
							finallist.add("快速立案");
							break;
						case 35:
							finallist.add("刑事犯罪会见");
							break;
						case 36:
							finallist.add("快速劳动官司");
							break;
						case 37:
							finallist.add("离婚诉讼");
							break;
						case 38:
							finallist.add("家庭继承官司");
							break;
						case 39:
							finallist.add("快速交通事故诉讼");
							break;
						case 40:
							finallist.add("房屋租赁官司");
							break;
						case 41:
							finallist.add("P2P理财纠纷诉讼");
							break;
						case 43:
							finallist.add("案件委托");
							break;
						case 44:
							finallist.add("超级电话咨询");
							break;
						}
					}
					if (selectPopwindow != null)
						selectPopwindow.setData(finallist);
				}
			}

			@Override
			public void onError(Result<PageData> result) {
			}
		}, map);
		OrderDao.getOrderState(new UIHandler<PageData>() {
			@Override
			public void onSuccess(
					Result<PageData> pageDataResult)
					throws Exception {
				PageData mPageData = pageDataResult.getData();
				List<OrderListBean> list = mPageData.getList();
				// The state list is cleared and rebuilt with 全部 first. 39, 54 and 55 all add 订单结束,
				// 53 and 100 both add 退款处理中, and 32 and 57 both add 尚待选定付款, so labels can repeat;
				// picking one of them later sends 54, 53 or 32 respectively through
				// setitemposition.
				if (list.size() > 0) {
					if (statepop != null)
						statepop.list.clear();
					statepop.list.add("全部");
					for (int i = 0; i < list.size(); i++) {
						if (statepop != null) {
							switch (list.get(i).getStateId()) {
							case 31:
								statepop.list.add("尚待律师竞标");
								break;
							case 32:
								statepop.list.add("尚待选定付款");
								break;
							case 33:
								statepop.list.add("客户已撤销该订单");
								break;
							case 35:
								statepop.list.add("客户已选择其他律师");
								break;
							case 36:
								statepop.list.add("服务中");
								break;
							case 37:
								statepop.list.add("服务完成，尚待确认");
								break;
							case 38:
								statepop.list.add("平台调处中");
								break;
							case 40:
								statepop.list.add("退款申请中");
								break;
							case 41:
								statepop.list.add("退款协商中");
								break;
							case 42:
								statepop.list.add("订单流标");
								break;
							case 43:
								statepop.list.add("尚未发布");
								break;
							case 44:
								statepop.list.add("等待接单");
								break;
							case 53:
								statepop.list.add("退款处理中");
								break;
							case 51:
								statepop.list.add("待付款");
								break;
							case 52:
								statepop.list.add("已失效");
								break;
							case 100:
								statepop.list.add("退款处理中");
								break;
							case 39:
							case 54:
							case 55:
								statepop.list.add("订单结束");
								break;
							case 56:
								statepop.list.add("等待律师报价");
								break;
							case 200:
								statepop.list.add("等待回电");
								break;
							case 57:
								statepop.list.add("尚待选定付款");
								break;
							}
						}
					}
					// The picker widget receives the rebuilt list only after every label has been
					// added.
					if (statepop != null)
						statepop.ordertypepicker.setData(statepop.list);
				}
			}

			@Override
			public void onError(Result<PageData> result) {

			}
		}, map);
	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txt_pay:
				String orderNo = "";
				String orderTypes = "";
				boolean isuser = true;
				String orderId = "";
				// Joins the checked orders' numbers, typeIds and ids, each followed by a comma;
				// for example, checked orders A1 and B2 give orderNos "A1,B2,". Any checked order
				// whose usableStatus is not 0 blocks the merged payment.
				for (int i = 0; i < listBeans.size(); i++) {
					if (listBeans.get(i).isIscheck()) {
						orderNo += listBeans.get(i).getOrderNo() + ",";
						orderTypes += listBeans.get(i).getTypeId() + ",";
						orderId += listBeans.get(i).getId() + ",";
						if (listBeans.get(i).getUsableStatus() != 0) {
							isuser = false;
						}
					}
				}
				// Starts the payment with the joined strings, then reloads the list, clears
				// listBeans and hides the pay button.
				if (isuser) {
					Intent intent = new Intent(OrderListActivity.this,
							MergePayActivity.class);
					intent.putExtra("orderNos", orderNo);
					intent.putExtra("orderTypes", orderTypes);
					intent.putExtra("orderIds", orderId);
					startActivity(intent);
					HLPullToRefresh.refresh();
					listBeans.clear();
					txt_pay.setVisibility(View.GONE);
				} else {
					// The dialog explains that the orders must be paid separately; its cancel
					// callback does nothing more.
					showConfirmDialog(0, "提示",
							"由于部分产品已发生变化，请您分别进行支付。", "知道了",
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
								}
							});
				}
				break;
			// A fresh sort picker is built on each tap and shown at the bottom of the screen; its
			// buttons are handled by distenceClick.
			case R.id.chuangjianshijian1:
				distencepop = new OrderdistencePop(OrderListActivity.this,
						distenceClick);
				distencepop
						.showAtLocation(View.inflate(OrderListActivity.this,
								R.layout.popmarcher, null), Gravity.BOTTOM, 0,
								0);

				break;
			// clickOne is reset so that a 全部 choice is applied; the state picker opens only after
			// setSeleteData has filled its list.
			case R.id.dingdanstate1:
				clickOne = false;
				if (statepop != null && statepop.list != null
						&& statepop.list.size() > 0) {
					statepop.showAtLocation(
							View.inflate(OrderListActivity.this,
									R.layout.popmarcher, null), Gravity.BOTTOM,
							0, 0);
				}
				break;
			case R.id.dingdanleixing1:
				// Opens the type picker from the filter bar.
				selectPopwindow.show(lightingorderlisttitlelinear);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each sort button passes its own label text to gettype, and setitemposition turns 由近到远 or
	 * 由远到近 into sortType.
	 */
	View.OnClickListener distenceClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.quxiao:
				distencepop.dismiss();
				break;
			case R.id.yuandaojin:
				gettype(distencepop.getYuandaojin().getText().toString());
				distencepop.dismiss();
				break;
			case R.id.jindaoyuan:
				gettype(distencepop.getJindaoyuan().getText().toString());
				distencepop.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Confirm applies the selected state label; with an empty selection nothing is applied and the
	 * picker stays open.
	 */
	View.OnClickListener orderStateclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.quxiaopicker:
				statepop.dismiss();
				break;
			case R.id.confirmpicker:
				if (!TextUtils.isEmpty(statepop.getOrder())) {
					gettype(statepop.getOrder());
					statepop.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Empty text is ignored, so no reload happens for it.
	 */
	public void gettype(String positiontype) {
		typeString = positiontype;
		if (!TextUtils.isEmpty(typeString)) {
			setitemposition(typeString);
		}
	}

	/**
	 * Turns a picked state or sort label into stateId or sortType, updates the matching filter
	 * label and reloads. Labels are matched by exact text against those built in setSeleteData and
	 * the sort picker's button texts; an unmatched label changes nothing but still triggers the
	 * reload. Example: picking 待付款 sets stateId 51, which onLoadData then sends.
	 */
	public void setitemposition(String stateName) {
		if (TextUtils.equals("", stateName)) {
			return;
		} else if (TextUtils.equals("全部", stateName)) {
			// 全部 applies only while clickOne is false; -1 makes onLoadData omit stateId.
			if (!clickOne) {
				dingdanstate.setText(stateName);
				stateId = -1;

			}
		} else if (TextUtils.equals("尚待律师竞标", stateName)) {
			stateId = 31;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("尚待选定付款", stateName)) {
			stateId = 32;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("客户已撤销该订单", stateName)) {
			stateId = 33;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("客户已选择其他律师", stateName)) {
			stateId = 35;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("服务中", stateName)) {
			stateId = 36;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("服务完成，尚待确认", stateName)) {
			stateId = 37;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("平台调处中", stateName)) {
			stateId = 38;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("订单结束", stateName)) {
			stateId = 54;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("退款申请中", stateName)) {
			stateId = 40;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("退款协商中", stateName)) {
			stateId = 41;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("订单流标", stateName)) {
			stateId = 42;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("尚未发布", stateName)) {
			stateId = 43;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("等待接单", stateName)) {
			stateId = 44;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("退款处理中", stateName)) {
			stateId = 53;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("待付款", stateName)) {
			stateId = 51;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("已失效", stateName)) {
			stateId = 52;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("等待律师报价", stateName)) {
			stateId = 56;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("等待回电", stateName)) {
			stateId = 200;
			dingdanstate.setText(stateName);
		} else if (TextUtils.equals("由近到远", stateName)) {
			sortType = 0;
			chuangjainshijian.setText(stateName);
		} else if (TextUtils.equals("由远到近", stateName)) {
			sortType = 1;
			chuangjainshijian.setText(stateName);
		}
		HLPullToRefresh.refresh();
	}

	/**
	 * Per-row views that getView caches in the row's tag.
	 */
	class ViewHolder {
		DragView dv;
		TextView btn_del;
	}

	/**
	 * 1 shows the pay button; any other value hides it.
	 */
	public void isshow(int on) {
		if (on == 1) {
			txt_pay.setVisibility(View.VISIBLE);
		} else {
			txt_pay.setVisibility(View.GONE);
		}
	}

	/**
	 * 删除订单
	 */
	private void deleteOrder(String orderNo) {
		// Deletes one order by number. The reply's boolean under s chooses between the success and
		// failure toasts, only success reloads the list, and the dialog is dismissed on every
		// path.
		showLoading();
		// Without a network no request is sent, and the dialog closes with the busy toast.
		if (isNetworkAvailable()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("orderNo", orderNo);
			map.put("k", LoginManagerNew.getInstance().getUserEntity()
					.getToken());
			ListDao.deletePay(new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) {
					JSONObject object = null;
					try {
						object = new JSONObject(result.getData());
						if (object.getBoolean("s")) {
							cancelLoading();
							showToast("删除成功");
							HLPullToRefresh.refresh();
						} else {
							cancelLoading();
							showToast("删除失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					dialog.dismiss();
				}

				@Override
				public void onError(Result<String> result) {
					cancelLoading();
					showToast(result.getMsg());
					dialog.dismiss();
				}
			}, map);
		} else {
			cancelLoading();
			showToast("服务器繁忙，请稍后重试。。。");
			dialog.dismiss();
		}
	}

}
