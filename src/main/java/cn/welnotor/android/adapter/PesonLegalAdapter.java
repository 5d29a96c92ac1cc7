/*
 * Drives a list of service rows, each with a checkbox and a quantity that the user picks from a
 * dialog. Two position-keyed maps carry the state across rebuilds: cbstate holds the checkbox
 * state and tvnumbers the chosen quantity as a string, and getView reads both each time it builds
 * a row. Checking a box, or tapping the quantity area of a row that already has a quantity, builds
 * a dialog through getDialogView. getDialogView fills the shared rbs and etinputNumber fields, and
 * the OK handler then reads those fields, stores the result and refreshes the list. Unchecking a
 * box drops its quantity again.
 */
package cn.welnotor.android.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PesonLegalAdapter extends BaseAdapter {
	/**
	 * Position to chosen quantity as text; position 0 starts at "0", and getTvnumbers hands this
	 * same map to callers.
	 */
	private Map<Integer,String> tvnumbers=new HashMap<Integer,String>();
	/**
	 * Radios of the dialog most recently built by getDialogView: indexes 0 to 3 are presets, and
	 * index 4 means the custom number typed into etinputNumber.
	 */
	private RadioButton rbs[]=new RadioButton[5];
	/**
	 * Position to checkbox state, seeded with position 0 checked and positions 1 to 5 unchecked.
	 */
	private Map<Integer,Boolean> cbstate =new HashMap<Integer,Boolean>();
	private List<Map<String, Object>> data;
	private LayoutInflater lif;
	private Context context;
	/**
	 * Holds the latest dialog so the OK handlers can dismiss it.
	 */
	private	AlertDialog dialog;
	private EditText etinputNumber;
	public 	PesonLegalAdapter (List<Map<String, Object>> data,Context context){
		tvnumbers.put(0, "0");
		cbstate.put(0, true);
		cbstate.put(1, false);
		cbstate.put(2, false);
		cbstate.put(3, false);
		cbstate.put(4, false);
		cbstate.put(5, false);
		this.data=data;
		this.context=context;	
		lif=LayoutInflater.from(context);
	}
	@Override
	public int getCount(){
		return data.size();
		
	}
	@Override
	public Object getItem(int i){
		return data.get(i);
		
	}
	@Override
	public long getItemId(int i){
		return i;
		
	}
	@Override
	public View getView(final int position , View v ,ViewGroup vg){
		//返回一个布局，每一个都是根据返回的view的数目确定的
		View vi=lif.inflate(R.layout.layout_enterprise_lv_item,null);
		final CheckBox cb=(CheckBox) vi.findViewById(R.id.enterprise_item_cb_xuanze);
		ImageView itemImg=(ImageView) vi.findViewById(R.id.enterprise_item_img);
		TextView itemName=(TextView)vi.findViewById(R.id.enterprise_item_tvname);
		TextView itemText=(TextView) vi.findViewById(R.id.enterprise_item_tvcontent);
		final TextView tvNumber=(TextView)vi.findViewById(R.id.enterprise_item_tv_fenshu);
		TextView buxian=(TextView)vi.findViewById(R.id.enterprise_item_buxian);
		final LinearLayout ll=(LinearLayout) vi.findViewById(R.id.enterprise_item_ll);
		final LinearLayout select=(LinearLayout) vi.findViewById(R.id.enterprise_item_ll_selectedfenshu);
		
		itemImg.setBackgroundResource((Integer)(data.get(position).get("img")));//为ImageView设置图片
        itemName.setText(data.get(position).get("name").toString());//为TextView设置文本名字
        itemText.setText(data.get(position).get("text").toString());
        
        
        
      
        // Restores the saved checkbox state before the change listener is attached further down,
        // so this setChecked cannot open the quantity dialog.
        for(Integer key:cbstate.keySet()){ 
            if(key==position){
            	Boolean value=cbstate.get(key); 
            	cb.setChecked(value);
            }
		}
        // A row with a stored quantity shows it, and a tap on its row area reopens the dialog to
        // change it; the break stops after the matching key.
        for(Integer key:tvnumbers.keySet()){ 
            if(key==position){
            	select.setVisibility(View.VISIBLE);
				tvNumber.setText(tvnumbers.get(key));
        	   
    			ll.setOnClickListener(new View.OnClickListener() {
       			 @Override
                	public void onClick(View v) {
       					
       					int numbers[] = null;
       					int unit = 0;
       					// Presets by position: 1 and 2 get 5/10/20/30 and 3 gets 5/10/15/20, all
       					// in unit 0; 4 and 5 get 2/4/6/8 in unit 1; position 0 opens nothing.
       					if (position == 0) {
       						// 电话
       						return;
       					} else if (position ==3) {
       						numbers = new int[] { 5, 10, 15, 20 };
       						unit = 0;
       					} else if (position == 4 || position == 5) {
       						numbers = new int[] { 2, 4, 6, 8 };
       						unit = 1;
       					} else if (position <3) {
       						numbers = new int[] { 5, 10, 20, 30 };
       						unit = 0;
       					}
       					// Index 4 is the custom-entry radio, which stays the default when the
       					// stored quantity matches no preset.
       					int checked = 4;
       					
       					// 已选数量不在选项中时，作为自定义数量填入输入框
       					boolean  key = true;
       					// Example: stored "20" at position 2 matches numbers[2], so the third
       					// radio is checked and the input stays empty; stored "25" matches none, so
       					// the fifth radio stays checked and "25" is prefilled.
       					for (int j = 0; j < numbers.length; j++) {
							if(Integer.parseInt( tvnumbers.get(position))==numbers[j])
							{
								checked=j;
								key = false;
							}
						}
       					
       					String number = "";
       					if (key) {
       						number = tvnumbers.get(position);
       					}
       					
       					View dialogView = getDialogView(numbers, unit, checked, number);
       					
       					//确定按钮
       					Button btOk = (Button)dialogView.findViewById(R.id.enterprise_cishu_bt_ok);
       					btOk.setOnClickListener(new View.OnClickListener() {
       						String num="";
       						@Override
       						public void onClick(View arg0) {
       						    
       							// rbs now points at the radios of the dialog just built, so this
       							// reads this dialog's choice; if several were checked, the last
       							// one wins.
       							for (int i = 0; i < rbs.length; i++) {
       								if (rbs[i].isChecked()) {
       									if (i == rbs.length - 1) {
       										num = etinputNumber.getText().toString();
       									} else {
       										num = rbs[i].getTag().toString();
       									}
       								}
       							}
       							
       							// Empty means nothing was checked or the custom field was left
       							// blank, and the dialog stays open.
       							if (num.equals("")) {
       								Toast.makeText(context,"请输入数量,谢谢!", Toast.LENGTH_SHORT).show();
       							} else {
       								tvNumber.setText(num);
       								notifyDataSetChanged();
       								tvnumbers.put(position, num);
       								dialog.dismiss();
       							}
       						}
       					});
       					// Shown with no key listener, so backing out leaves the stored quantity
       					// and the checkbox unchanged.
       					dialog=new AlertDialog.Builder(context).setView(dialogView).show();
       					dialog.setOnKeyListener(null);
       				}
       			});
       		
                	   break;
            }
		}
        
      
        // A first row with this exact name is forced on and locked, its quantity area hidden, and
        // no listener is attached to it.
        if(position==0&&data.get(position).get("name").equals("电话邮件咨询服务")){
        	cb.setEnabled(false);
        	buxian.setVisibility(View.VISIBLE);
        	cb.setChecked(true);
        	cb.setText("默认选中");
        	cb.setTextColor(context.getResources().getColor(R.color.gray));
        	ll.setVisibility(View.GONE);
        }else{
        	cb.setEnabled(true);
        	buxian.setVisibility(View.GONE);
        	ll.setVisibility(View.VISIBLE);
        
        	cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			 @Override
			 public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
        		 if (isChecked) {
        			
        			 int numbers[] = null;
        			 int unit = 0;

        			 // Same presets as the tap handler; for any other position the box is
        			 // unchecked again, which runs the else branch below.
        			 if (position == 1 || position == 2) {
        				 numbers = new int[] { 5, 10, 20, 30 };
        				 unit = 0;
        			 } else if (position == 3) {
        				 numbers = new int[] { 5, 10, 15, 20 };
        				 unit = 0;
        			 } else if (position == 4 || position == 5) {
        				 numbers = new int[] { 2, 4, 6, 8 };
        				 unit = 1;
        			 }
        			 if (numbers == null) {
        				 cb.setChecked(false);
        				 return;
        			 }

        			 // A new choice starts with the first preset checked and an empty custom
        			 // field.
        			 View dialogView = getDialogView(numbers, unit, 0, "");
        			 Button enterpriseCishuBtOk = (Button) dialogView
        					 .findViewById(R.id.enterprise_cishu_bt_ok);
        			 enterpriseCishuBtOk.setOnClickListener(new View.OnClickListener() {
        				 @Override
        				 public void onClick(View arg0) {
        					 String num = "";
        					 for (int i = 0; i < rbs.length; i++) {
        						 if (rbs[i].isChecked()) {
        							 if (i == rbs.length - 1) {
        								 num = etinputNumber.getText().toString();
        							 } else {
        								 num = rbs[i].getTag().toString();
        								 // A preset is stored here before the empty check below;
        								 // the success branch stores it again.
        								 tvnumbers.put(position, num);
        							 }
        						 }
        					 }
        					 if (num.equals("")) {
        						 Toast.makeText(context, "请填写数量,谢谢。", Toast.LENGTH_SHORT).show();
        					 } else {
        						 // On success the row is shown as chosen and cbstate is set, so
        						 // the next getView restores it as checked.
        						 dialog.dismiss();
        						 select.setVisibility(View.VISIBLE);
        						 tvNumber.setText(num);
        						 PesonLegalAdapter.this.notifyDataSetChanged();
        						 tvnumbers.put(position, num);
        						 cbstate.put(position, true);
        					 }
        				 }
        			 });

        			 dialog = new AlertDialog.Builder(context).setView(dialogView).create();
        			 // Outside touches cannot close it, so only back or a valid OK does.
        			 dialog.setCanceledOnTouchOutside(false); 
        			 dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            				@Override
            				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            					// Back unchecks the box, which also fires the listener's else
            					// branch and removes this row's stored quantity; returning false
            					// lets the dialog still handle back and close.
            					if (keyCode == KeyEvent.KEYCODE_BACK) {
            						cb.setChecked(false);
            						cbstate.put(position, false);
            					}
            					return false;
            				}
            			});
        			 dialog.show();
        		 } else {
        			 // Unchecking clears the row: its state goes false, the quantity area is
        			 // hidden and its map entry is removed.
        			 cbstate.put(position, false);
        			 select.setVisibility(View.GONE);
        			 tvnumbers.remove(position);

        		 }
			 }
        	});
        }

		return vi;

	}


	/**
	 * Builds the quantity dialog view and points the shared rbs and etinputNumber fields at it, so
	 * any OK handler reads the newest dialog; checked picks the starting radio and number prefills
	 * the custom field.
	 */
	private View getDialogView(final int[] numbers, int unit, int checked,
			final String number) {
		View dialogView = lif.inflate(R.layout.layout_enterprise_cishu, null);
		etinputNumber = (EditText) dialogView.findViewById(R.id.enterprise_cishu_et);
		etinputNumber.setText(number);
		if (!number.equals("")) {
			etinputNumber.setSelection(number.length());
		}
		TextView textView =(TextView)dialogView.findViewById(R.id.enterprise_dialog_tv);
		// unit 0 and unit 1 pick one of two suffixes for this label and for the preset texts.
		if (unit == 0) {
			textView.setText("份以内");
		} else {
			textView.setText("次以内");
		}
		rbs[0]=(RadioButton)dialogView.findViewById(R.id.enterprise_cishu_1);
		rbs[1]=(RadioButton)dialogView.findViewById(R.id.enterprise_cishu_2);
		rbs[2]=(RadioButton)dialogView.findViewById(R.id.enterprise_cishu_3);
		rbs[3]=(RadioButton)dialogView.findViewById(R.id.enterprise_cishu_4);
		rbs[4]=(RadioButton)dialogView.findViewById(R.id.enterprise_cishu_5);

		// Only a checked index of 4, the custom option, makes the input touch-focusable from the
		// start.
		for (int i = 0; i < rbs.length; i++) {
			if (checked == i) {
				rbs[i].setChecked(true);
			}
			if (checked == rbs.length - 1) {
				etinputNumber.setFocusableInTouchMode(true);
			} 
		}

		// Only the first numbers.length radios get a tag and a label, which is four for every
		// preset array here, so rbs[4] keeps its layout text.
		for (int i = 0; i < numbers.length; i++) {
			rbs[i].setTag(numbers[i]);
			if (unit == 0) {
				rbs[i].setText(numbers[i] + "份以内");
			} else {
				rbs[i].setText(numbers[i] + "次以内");
			}
		}

		// Each click checks its own radio and clears the other four by hand; preset radios make
		// the input unfocusable, and the fifth makes it touch-focusable again.
		for (final RadioButton radioButton : rbs) {
			radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.enterprise_cishu_1:
						for (int i = 0; i < rbs.length; i++) {
							if (i == 0) {
								rbs[i].setChecked(true);
								etinputNumber.setFocusable(false);
							} else {
								rbs[i].setChecked(false);
							}
						}
						break;
					case R.id.enterprise_cishu_2:
						for (int i = 0; i < rbs.length; i++) {
							if (i == 1) {
								rbs[i].setChecked(true);
								etinputNumber.setFocusable(false);
							} else {
								rbs[i].setChecked(false);
							}
						}
						break;
					case R.id.enterprise_cishu_3:
						for (int i = 0; i < rbs.length; i++) {
							if (i == 2) {
								rbs[i].setChecked(true);
								etinputNumber.setFocusable(false);
							} else {
								rbs[i].setChecked(false);
							}
						}
						break;
					case R.id.enterprise_cishu_4:
						for (int i = 0; i < rbs.length; i++) {
							if (i == 3) {
								rbs[i].setChecked(true);
								etinputNumber.setFocusable(false);
							} else {
								rbs[i].setChecked(false);
							}
						}
						break;
					case R.id.enterprise_cishu_5:
						for (int i = 0; i < rbs.length; i++) {
							if (i == 4) {
								rbs[i].setChecked(true);
								etinputNumber.setFocusableInTouchMode(true);
							} else {
								rbs[i].setChecked(false);
							}
						}
						break;
					}
				}
			});
		}
		return dialogView;
	}

	
	/**
	 * Returns the live map rather than a copy, so callers see later changes.
	 */
	public Map<Integer,String> getTvnumbers(){
		return tvnumbers;
	}



}
