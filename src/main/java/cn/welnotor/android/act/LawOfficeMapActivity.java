/*
 * Shows one organisation on a Baidu map, together with its name and phone number, all taken from
 * intent extras. The map is centred on the given coordinates at zoom 16 and carries a single
 * marker. Tapping the phone number opens the dialer with the number filled in, so the user still
 * confirms the call. The MapView receives the activity's resume, pause and destroy events.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 名录机构地图: 在地图上标出传入经纬度的机构(律所、公证处等), 显示名称和电话, 点电话拨号
 */
public class LawOfficeMapActivity extends BaseTitleActivity {

	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_law_office_map);
		final String name = getIntent().getStringExtra("name");
		final String phone = getIntent().getStringExtra("phone");
		setTitleText(name);
		((TextView) findViewById(R.id.tv_name)).setText(name);
		TextView tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvPhone.setText(phone);
		tvPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty phone extra makes the tap do nothing.
				if (!TextUtils.isEmpty(phone)) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
				}
			}
		});
		// Missing coordinates default to 0, 0, which centres the map there.
		LatLng latLng = new LatLng(getIntent().getDoubleExtra("latitude", 0),
				getIntent().getDoubleExtra("longitude", 0));
		mapView = (MapView) findViewById(R.id.mapView);
		mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(
				new MapStatus.Builder().target(latLng).zoom(16.0f).build()));
		mapView.getMap().addOverlay(new MarkerOptions().position(latLng)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.app_fgw)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView has to be told about lifecycle events; pause and destroy are passed to it before
		// super, while resume is passed after super.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
