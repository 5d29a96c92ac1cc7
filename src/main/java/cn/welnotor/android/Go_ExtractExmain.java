/*
 * Screen for picking contract pictures and uploading them. The grid shows Bimp.tempSelectBitmap, a
 * shared list that other screens fill, plus a trailing add cell that opens the photo picker. The
 * confirm button uploads the pictures one at a time, with each success starting the next. It
 * collects the returned keys and, after the last upload, returns them with the checkbox state and
 * finishes.
 */
package cn.welnotor.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.rennevan.applib.view.ProgressBarDialog;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.UpLoadFileUtil;

/**
 * 上传合同：选取合同的图片（存于Bimp.tempSelectBitmap，审核页的图片栏显示它们），
 * 逐张上传后以结果码123带回文件key（"filesKey"，多张以逗号分隔），
 * 以及是否由律师按上传的合同计算页数（"ismeet"，1或0，打开时为传入的"checked"）
 */
public class Go_ExtractExmain extends BaseTitleActivity {

	private GridView grid;
	private CheckBox cbMeet;
	private PictureAdapter adapter;
	/**
	 * Keys returned so far, comma-joined; it is rebuilt on every confirm press and only read once
	 * all uploads have succeeded.
	 */
	private StringBuilder filesKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_go_extract_exmain);
		setTitleText("上传合同");
		grid = (GridView) findViewById(R.id.go_extract_grid);
		cbMeet = (CheckBox) findViewById(R.id.go_extract_meet);
		cbMeet.setText("由律师按上传的合同计算页数");
		// A missing extra counts as 1, so the box starts checked unless the caller passes some
		// other value.
		cbMeet.setChecked(getIntent().getIntExtra("checked", 1) == 1);
		adapter = new PictureAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The last cell adds pictures.
				if (position == Bimp.tempSelectBitmap.size()) {
					startActivity(new Intent(Go_ExtractExmain.this, PhotoSelectActivity.class));
				}
			}
		});
		findViewById(R.id.go_extract_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Bimp.tempSelectBitmap.isEmpty()) {
					showToast("请选择合同图片");
					return;
				}
				// A new builder on each press, so keys from an earlier attempt that stopped midway
				// are not sent again.
				filesKey = new StringBuilder();
				upload(0);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The grid reads the static list directly, so it is redrawn on return from the picker to
		// show any pictures added there.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Uploads picture number index, then recurses from the success callback. With three pictures
	 * whose keys come back as a, b and c, the calls run for index 0, 1, 2 and 3, and filesKey ends
	 * as "a,b,c". A failure shows a toast and ends the chain, leaving the screen open for another
	 * try.
	 */
	private void upload(final int index) {
		if (index == Bimp.tempSelectBitmap.size()) {
			SharedPreferenceManager.getInstance().putPic(1);
			Intent data = new Intent();
			data.putExtra("filesKey", filesKey.toString());
			data.putExtra("ismeet", cbMeet.isChecked() ? 1 : 0);
			// Callers must match result code 123 to read the two extras.
			setResult(123, data);
			finish();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		new UpLoadFileUtil().beginUplod(ProgressBarDialog.getInstance(this, false, null),
				new File(Bimp.tempSelectBitmap.get(index).getImagePath()), UrlConstant.URL_UPLOADHETONG, params,
				new UpLoadFileUtil.FileLoadListener() {
					@Override
					public void OnSucess(String json) {
						try {
							JSONObject jb = new JSONObject(json);
							// Both a true "s" and a non-empty key are needed; anything else,
							// including a parse exception, falls through to the failure toast
							// below.
							if (jb.optBoolean("s") && !TextUtils.isEmpty(jb.optString("filesKey"))) {
								if (filesKey.length() > 0) {
									filesKey.append(",");
								}
								filesKey.append(jb.optString("filesKey"));
								upload(index + 1);
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						showToast("上传失败");
					}

					@Override
					public void OnError() {
						showToast("上传失败");
					}
				});
	}

	/**
	 * The chosen pictures, then a cell that adds more.
	 */
	private class PictureAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return Bimp.tempSelectBitmap.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(Go_ExtractExmain.this);
			// 80 dp in pixels, e.g. 160 px at density 2.0; the cast drops any fraction.
			int size = (int) (80 * getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new GridView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Position size is the extra add cell that getCount counts; onItemClick uses the same
			// test to open the picker.
			if (position == Bimp.tempSelectBitmap.size()) {
				imageView.setImageResource(android.R.drawable.ic_input_add);
			} else {
				GlideApp.with(Go_ExtractExmain.this).load(new File(Bimp.tempSelectBitmap.get(position).getImagePath())).into(imageView);
			}
			return imageView;
		}
	}
}
