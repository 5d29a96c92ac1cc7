/*
 * Pairs an int type with a payload of type T; only the constructor sets them.
 */
package cn.welnotor.android.entity;

public class EventBusMessage<T> {

	private int type;
	private T obj;

	public EventBusMessage(int type, T obj) {
		this.type = type;
		this.obj = obj;
	}

	public int getType() {
		return type;
	}

	public T getObj() {
		return obj;
	}
}
