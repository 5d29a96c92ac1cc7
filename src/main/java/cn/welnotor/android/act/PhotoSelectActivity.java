/*
 * Opens a photo picker. It loads every image bucket through the AlbumHelper singleton and gives
 * that list to the album and image-file fragments. With action 2 the gallery is shown, with the
 * image-file and album fragments below it in fragmentStacks; any other action shows the album
 * above the image-file fragment. An exception during setup is only printed.
 */
package cn.welnotor.android.act;

import android.os.Bundle;

import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.bitmap.util.AlbumHelper;
import cn.welnotor.android.bitmap.util.ImageBucket;
import cn.welnotor.android.fragment.AlbumFragment;
import cn.welnotor.android.fragment.GalleryFragment;
import cn.welnotor.android.fragment.ImageFileFragment;

import java.util.List;

public class PhotoSelectActivity extends BaseFragmentActivity {
	private List<ImageBucket> contentList;
	public ImageFileFragment mImgFileFragment = null;
	public AlbumFragment mAlbumFragment = null;
	public GalleryFragment mGlleryFragment=null;
	private AlbumHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	/**
	 * 初始化
	 */
	private void init() {

		try {
			helper = AlbumHelper.getHelper();
			// The helper gets the application context before the bucket list is read.
			helper.init(CustomApplication.getAppContext());
			// 获取所有图片目录
			contentList = helper.getImagesBucketList(false);
			mAlbumFragment = new AlbumFragment();
			mGlleryFragment=new GalleryFragment();
			mImgFileFragment = new ImageFileFragment();
			// 设置传递所需数据
			mAlbumFragment.setData(contentList);
			mImgFileFragment.setData(contentList);
				// A missing extra gives -1, which takes the album branch.
				int action = getIntent().getIntExtra("action", -1);
			// action为2时直接显示GalleryFragment，返回栈中保留相册
			if(action==2){
				fragmentStacks.add(mImgFileFragment);
				fragmentStacks.add(mAlbumFragment);
				addFragment(mGlleryFragment);
			}else{
				fragmentStacks.add(mImgFileFragment);
				addFragment(mAlbumFragment);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
