/*
 * Renders a list of selectable service items. Each item's checkbox opens a dialog where the user
 * picks a quantity from four preset radio options or types a custom one in a fifth. Two maps keyed
 * by row position carry state across row rebuilds: cbstate holds each row's checked flag and
 * tvnumbers its chosen quantity as a string, and getView reads both back to restore the row.
 * getDialogView builds the dialog body and stores its radio buttons and input field in shared
 * fields, so the OK handler attached right after it reads the dialog built last. A confirmed value
 * is written into tvnumbers and the list is asked to redraw from those maps.
 */
package cn.welnotor.android.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnterpriseLegalAdapter extends BaseAdapter {
	private List<Map<String, Object>> data;
	private LayoutInflater lif;
	private AlertDialog dialog;
	private EditText etinputNumber;
	
	/**
	 * 服务次数的单选按钮
	 */
	private RadioButton[] rbs=new RadioButton[5];
	//用来存放checkbox的状态，共8个item，第一项默认选中，其余为false
	private Map<Integer, Boolean> cbstate=new HashMap<Integer, Boolean>();
	//用来记录选择服务份数或次数，初始化电话和非电话咨询服务
	private Map<Integer, String>tvnumbers=new HashMap<Integer, String>();
	/**
	 * 显示“份以内”或“次以内”的单位文本
	 */
	private TextView tv_fen_or_ci;
	private Context context;
	/**
	 * Returns the live map itself, keyed by row position, so callers see current quantities; an
	 * unchecked row has no entry because unchecking removes it, while row 0 starts with "0".
	 */
	public Map<Integer, String> getTvnumbers() {
		return tvnumbers;
	}
	/**
	 * Accepts only strings that parse as a decimal int of 1 or more; "0", "-3", "abc" and values
	 * beyond int range all give false.
	 */
	private boolean isValidCount(String number) {
		try {
			return Integer.parseInt(number) >= 1;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	/**
	 * Row 0 starts checked with quantity "0" and rows 1 to 7 start unchecked with no quantity;
	 * these eight positions are seeded whatever data.size() is.
	 */
	public EnterpriseLegalAdapter(List<Map<String, Object>> data,Context context) {
		super();
		tvnumbers.put(0, "0");
		cbstate.put(0, true);
		cbstate.put(1, false);
		cbstate.put(2, false);
		cbstate.put(3, false);
		cbstate.put(4, false);
		cbstate.put(5, false);
		cbstate.put(6, false);
		cbstate.put(7, false);
		this.data = data;
		this.context=context;
		this.lif=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so listeners and
		// visibility are set up anew each time and all per-row state must come from cbstate and
		// tvnumbers.
		View myview=lif.inflate(R.layout.layout_enterprise_lv_item, null);
		final CheckBox cb_xuanze=(CheckBox) myview.findViewById(R.id.enterprise_item_cb_xuanze);
		ImageView img=(ImageView) myview.findViewById(R.id.enterprise_item_img);
		TextView tv_type_name=(TextView) myview.findViewById(R.id.enterprise_item_tvname);
		TextView tv_service_Content=(TextView) myview.findViewById(R.id.enterprise_item_tvcontent);
		final TextView tvfenshu=(TextView) myview.findViewById(R.id.enterprise_item_tv_fenshu);
		tv_fen_or_ci=(TextView) myview.findViewById(R.id.tv_fen_or_ci);
		final TextView tv_buxian=(TextView) myview.findViewById(R.id.enterprise_item_buxian);
		final LinearLayout ll=(LinearLayout) myview.findViewById(R.id.enterprise_item_ll);
		final LinearLayout llcishu=(LinearLayout) myview.findViewById(R.id.enterprise_item_ll_selectedfenshu);
		// Each data map needs an Integer drawable id under "img" and non-null "name" and "text"
		// values, or the cast or toString throws.
		img.setBackgroundResource((Integer) data.get(position).get("img"));
		tv_type_name.setText(data.get(position).get("name").toString());
		tv_service_Content.setText(data.get(position).get("text").toString());
		//集合中的键就是列表项的下标
		Set<Integer> keyset=cbstate.keySet();
		Iterator<Integer> iterator=keyset.iterator();
		// Looks for a key equal to position; a row past index 7 finds none and keeps the checkbox
		// state from the layout.
		while(iterator.hasNext()){
			int key=iterator.next();
			if(key==position){
				cb_xuanze.setChecked(cbstate.get(key));
			}
		}
		
		//获取键集合，根据获取的键和position做比较设置显示的份数或次数
		Set<Integer> set=tvnumbers.keySet();
		
		
		Iterator<Integer> iterator1=set.iterator();
		// Only a row with a stored quantity shows its quantity panel and gets a click handler on
		// ll to change it; a row without an entry leaves ll without one.
		while(iterator1.hasNext()){
			int item_key=iterator1.next();
			if(item_key==position){
				llcishu.setVisibility(View.VISIBLE);
				tvfenshu.setText(tvnumbers.get(item_key));
				// Rows 5, 6 and 7 count times rather than copies, so their unit label is switched;
				// other rows keep the layout text.
				if(item_key==5||item_key==6||item_key==7){
					tv_fen_or_ci.setText("次以内");
				}
				
				ll.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//number是对话框单选按钮对应的数值
						int[]number;
						//false为次数，true为份数
						boolean flag;
						// Presets by row: 0 and 7 get 1,2,3,4 times, 4 gets 5,10,15,20 copies, 5
						// and 6 get 2,4,6,8 times, and 1 to 3 get 5,10,20,30 copies.
						if(position==0||position>3){
							if (position == 4) { 
								number=new int[]{5,10,15,20};
								flag=true;
							}else {
								if(position==5||position==6){
									number=new int[]{2,4,6,8};
									flag=false;
								}else{
									number=new int[]{1,2,3,4};
									flag=false;
								}
							}
							
						}
						else {
							number=new int[]{5,10, 20, 30};
							flag=true;
						}
						/**
						 * flag1为true表示已选数值是固定选项之一，否则为自定义数值
						 */
						boolean flag1 = false;
						//默认选中最后一项（自定义选项）
						int selectedIndex = 4;
						// Finds which preset equals the stored value: row 4 holding "15" gives
						// index 2 and an empty input box, while "12" matches none, so index 4
						// (custom) is preselected and "12" is prefilled.
						for (int i = 0; i < number.length; i++) {
							if(Integer.parseInt(tvnumbers.get(position))==number[i]){
								selectedIndex = i;
								flag1 = true;
							}
						}
						String text;
						if (!flag1) {
							text=tvnumbers.get(position);
						} else {
							text="";
						}
						// getDialogView has to run before this listener is attached, because it
						// repoints rbs and etinputNumber at this dialog's widgets.
						View dialogView = getDialogView(number, flag, selectedIndex, text);
						Button button=(Button) dialogView.findViewById(R.id.enterprise_cishu_bt_ok);
						button.setOnClickListener(new OnClickListener() {
							String number="";
							@Override
							public void onClick(View v) {
								// The last radio is the custom option and reads the input field;
								// the others carry their preset as the tag set in getDialogView.
								// If several were checked, the highest index would win.
								for (int i=0;i<rbs.length;i++) {
									if(rbs[i].isChecked()){
										if(i==rbs.length-1){
											number=etinputNumber.getText().toString();
										}else {
											number=rbs[i].getTag().toString();
										}
									}
								}
								// An empty value means no radio was checked or the custom field is
								// blank; either failure keeps the dialog open with a toast.
								if(number.equals("")){
									Toast.makeText(context, "请输入数量,谢谢!", Toast.LENGTH_SHORT).show();
									}else if(!isValidCount(number)){
										Toast.makeText(context, "输入有误", Toast.LENGTH_SHORT).show();
									}else{
										//已商定的服务份数显示
										tvfenshu.setText(number);
										// Rows rebuilt by the redraw read the confirmed value back
										// from tvnumbers.
										notifyDataSetChanged();
										tvnumbers.put(position, number);
										dialog.dismiss();
									}
							}
						});
						// show() both creates and displays the dialog; the field holds it so the
						// OK handler can dismiss it. Outside touches do not cancel it, and with no
						// key listener Back closes it without saving.
						dialog=new AlertDialog.Builder(context).setView(dialogView).show();
						dialog.setCanceledOnTouchOutside(false);
						dialog.setOnKeyListener(null);
					}
				});
			}
		}
		
		
		/**
		 * 第一项电话邮件咨询服务默认选中，其余项可勾选并选择份数或次数
		 */
		if(position==0&&data.get(position).get("name").equals("电话邮件咨询服务")){
			cb_xuanze.setEnabled(false);
			tv_buxian.setVisibility(View.VISIBLE);
			cb_xuanze.setChecked(true);
			cb_xuanze.setText("默认选中");
			cb_xuanze.setTextColor(context.getResources().getColor(R.color.gray));
			ll.setVisibility(View.GONE);
			
		}else{
			cb_xuanze.setEnabled(true);
			tv_buxian.setVisibility(View.GONE);
			ll.setVisibility(View.VISIBLE);
			// The listener is attached after the restore above called setChecked, so restoring
			// state from cbstate never opens a dialog; only later toggles fire it.
			cb_xuanze.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						//选中的状态
						int[] number;
						//false为次数，true为份数
						boolean flag1;
						// Same preset table as the panel click, but this dialog always opens with
						// the first preset checked and an empty input.
						if (position == 1||position==2||position==3) {
							number=new int[]{5,10, 20, 30};
							flag1 = true;
						}else if(position==4){
							number=new int[]{5,10,15,20};
							flag1 = true;
						} else {
							if(position==5||position==6){
								number=new int[]{2,4,6,8};
								flag1 = false;
							}else{
								number=new int[]{1,2,3,4};
								flag1 = false;
							}
						}
						
						View dialogView = getDialogView(number, flag1, 0, "");
						Button button=(Button) dialogView.findViewById(R.id.enterprise_cishu_bt_ok);
						button.setOnClickListener(new OnClickListener() {
							String number="";
							@Override
							public void onClick(View v) {
								// A preset choice is written to tvnumbers inside the loop and
								// again after validation, whereas a custom value is stored only
								// once it passes validation.
								for (int i=0;i<rbs.length;i++) {
									if(rbs[i].isChecked()){
										if(i==rbs.length-1){
											number=etinputNumber.getText().toString();
										}else {
											number=rbs[i].getTag().toString();
											//存储份数或次数
											tvnumbers.put(position, number);
										}
									}
								}
								if(number.equals("")){
									Toast.makeText(context, "请填写数量,谢谢。", Toast.LENGTH_SHORT).show();
								}else if(!isValidCount(number)){
									Toast.makeText(context, "输入有误", Toast.LENGTH_SHORT).show();
								}else{
									// Confirming marks the row checked in cbstate and shows the
									// panel, so later redraws keep both.
									dialog.dismiss();
									//显示已选的份数或次数
									llcishu.setVisibility(View.VISIBLE);
									tvfenshu.setText(number);
									notifyDataSetChanged();
									tvnumbers.put(position, number);
									cbstate.put(position, true);
								}
							}
						});
						dialog=new AlertDialog.Builder(context).setView(dialogView).create();
						dialog.setCanceledOnTouchOutside(false);
						// Back unchecks the box and clears its flag; returning false lets the
						// dialog still handle Back and close. The setChecked(false) call also
						// fires the unchecked branch below, hiding the panel and removing the
						// row's quantity.
						dialog.setOnKeyListener(new OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
									int keyCode, KeyEvent event) {
								if(keyCode==KeyEvent.KEYCODE_BACK){
									cb_xuanze.setChecked(false);
									cbstate.put(position, false);
								}
								return false;
							}
						});
						dialog.show();
					} else {
						//没有选中的状态
						cbstate.put(position, false);
						//隐藏已选份数的布局
						llcishu.setVisibility(View.GONE);
						tvnumbers.remove(position);
					}
				}
			});
		}
		
		return myview;
	}
	

	/**
	 * 
	 * @param number
	 * @param flag
	 *                      true 份数  false 次数
	 * @param i
	 * @param text
	 * @return
	 */
	private View getDialogView(int[] number, boolean flag, int i,String text) {
		// Inflates a new dialog body; i is the radio index to preselect (4 means custom) and text
		// is prefilled in the input.
		View layout=lif.inflate(R.layout.layout_enterprise_cishu, null);
		etinputNumber=(EditText) layout.findViewById(R.id.enterprise_cishu_et);
		etinputNumber.setText(text);
		// Non-empty text must be numeric or parseInt throws; the cursor is moved to the end only
		// when the prefilled value is below 1.
		if(!text.equals("")){
			if(Integer.parseInt(etinputNumber.getText().toString())<1){
				etinputNumber.setSelection(text.length());
			}
		}
		TextView dialog_tv_basic=(TextView) layout.findViewById(R.id.enterprise_dialog_tv);
		if(flag){
			dialog_tv_basic.setText("份以内");
		}else{
			dialog_tv_basic.setText("次以内");
		}
		//得到选项的radiobutton按钮的引用
		rbs[0]=(RadioButton) layout.findViewById(R.id.enterprise_cishu_1);
		rbs[1]=(RadioButton) layout.findViewById(R.id.enterprise_cishu_2);
		rbs[2]=(RadioButton) layout.findViewById(R.id.enterprise_cishu_3);
		rbs[3]=(RadioButton) layout.findViewById(R.id.enterprise_cishu_4);
		rbs[4]=(RadioButton) layout.findViewById(R.id.enterprise_cishu_5);
		
		// Checks radio i and, when i is the custom index, makes the input focusable in touch mode
		// so it can be typed into at once.
		for (int j = 0; j < rbs.length; j++) {
			if(i==j){
				rbs[j].setChecked(true);
			}
			/**
			 * 当选中最后一个item即（自定义选项）时，允许输入框获取焦点
			 */
			if(i==rbs.length-1){
				etinputNumber.setFocusableInTouchMode(true);
			}
		}
		
		// Only the first number.length buttons get a tag and label; with the four-value tables
		// passed here, the fifth (custom) keeps its layout text and has no tag.
		for (int j = 0; j < number.length; j++) {
			rbs[j].setTag(number[j]);
			if(flag){
				rbs[j].setText(number[j]+"份以内");
			}else {
				rbs[j].setText(number[j]+"次以内");
			}
		}
		// Each click checks the tapped button and unchecks the other four by hand, giving single
		// choice across all five; a preset makes the input unfocusable and the custom option makes
		// it focusable again.
		for (RadioButton rb : rbs) {
			rb.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.enterprise_cishu_1:
						for (int j = 0; j < rbs.length; j++) {
							if(j==0){
								rbs[j].setChecked(true);
								etinputNumber.setFocusable(false);
							}else {
								rbs[j].setChecked(false);
							}
						}
						break;
					case R.id.enterprise_cishu_2:
						for (int j = 0; j < rbs.length; j++) {
							if(j==1){
								rbs[j].setChecked(true);
								etinputNumber.setFocusable(false);
							}else {
								rbs[j].setChecked(false);
							}
						}
						break;
					case R.id.enterprise_cishu_3:
						for (int j = 0; j < rbs.length; j++) {
							if(j==2){
								rbs[j].setChecked(true);
								etinputNumber.setFocusable(false);
							}else {
								rbs[j].setChecked(false);
							}
						}
						break;
					case R.id.enterprise_cishu_4:
						for (int j = 0; j < rbs.length; j++) {
							if(j==3){
								rbs[j].setChecked(true);
								etinputNumber.setFocusable(false);
							}else {
								rbs[j].setChecked(false);
							}
						}
						break;
					case R.id.enterprise_cishu_5:
						for (int j = 0; j < rbs.length; j++) {
							if(j==4){
								rbs[j].setChecked(true);
								etinputNumber.setFocusableInTouchMode(true);
							}else {
								rbs[j].setChecked(false);
							}
						}
						break;
					}
				}
			});	
		}
		return layout;
	}
}
