package cn.welnotor.android.view;

/**
 * Registry that forwards GridChart touch events to ITouchEventResponse listeners; removal is by an
 * int id.
 */
public interface ITouchEventNotify {

	/**
	 * 添加通知
	 * @param ntf
	 */
	public void addNotify(ITouchEventResponse ntf);
	
	/**
	 * 移除通知
	 * @param id
	 */
	public void removeNotify(int id);
	
	/**
	 * 移除全部
	 */
	public void removeAllNotify();
	
	/**
	 * 通知所有监听
	 * @param gc
	 */
	public void notifyEventAll(GridChart gc);

}
