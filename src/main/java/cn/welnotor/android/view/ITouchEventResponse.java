package cn.welnotor.android.view;

/**
 * 接收触摸事件
 *
 */
public interface ITouchEventResponse {

	/**
	 * 触摸事件
	 * @param tt
	 */
	public void notifyEvent(GridChart tt);
	
}
