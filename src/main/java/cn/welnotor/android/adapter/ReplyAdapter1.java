/*
 * Shows replies as rows with an avatar and one formatted line naming who replied to whom and what
 * was said. Every call to getView inflates a fresh row from the layout id given to the
 * constructor, so the holder set as the view's tag is never read back.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.xin.BigDataReply;
import cn.welnotor.android.util.ImageUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennevan.applib.view.CircularImageView;

import java.util.List;

public class ReplyAdapter1 extends BaseAdapter {
	private LayoutInflater inflater;
	private List<BigDataReply> list;
	private int resourceId;
	private String mcommentname;
	public ReplyAdapter1(Context context,List<BigDataReply> list,int resourceId,String mcommentname){
		this.list=list;
		this.resourceId=resourceId;
		inflater=LayoutInflater.from(context);
		this.mcommentname=mcommentname;
	}
	class ViewHolder{
		CircularImageView iv_user;
		TextView tv_showcontent;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=new ViewHolder();
		View view=inflater.inflate(resourceId, null);
		holder.iv_user=(CircularImageView)view.findViewById(R.id.iv_user);
		holder.tv_showcontent=(TextView)view.findViewById(R.id.tv_showcontent);
		view.setTag(holder);
		//加载图像
		ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
				UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(
						list.get(position).getHeadImage()) ? "" : list
						.get(position).getHeadImage()),
						holder.iv_user, ImageUtil.getDisplayImageOptions(
								R.drawable.moren_touxiang));
		// This nickname is overwritten below by the formatted reply line.
		holder.tv_showcontent.setText(list.get(position).getNickname());//回复人
		String name1=list.get(position).getNickname();//用户
		String name2=list.get(position).getSname();//被回复人
		String replyContenet=list.get(position).getContent();//回复内容
		// Both names are wrapped in colored font tags and the whole string is parsed as HTML; for
		// example, nickname A, target B and content "hi" show as a colored A, the reply word, a
		// colored B, then ":hi".
		String saycontent="<font color='#23238E'>"+name1+"</font>回复<font color='#23238E'>"+name2+"</font>:"+replyContenet;
		holder.tv_showcontent.setText(Html.fromHtml(saycontent));
		return view;
	}
	/**
	 * Stores a new name and asks the list to rebuild its rows.
	 */
	public void setreplyname(String mcommetname){
		this.mcommentname=mcommetname;
		notifyDataSetChanged();
	}

}
