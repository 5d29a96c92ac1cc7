/*
 * Keeps its own copy of the row data and calls notifyDataSetChanged after every change, so each
 * edit redraws the whole list. The row layout is either one fixed id or whatever
 * multiItemTypeSupport gives for the view type. Every inflated row uses this adapter as its click
 * listener, and the click is turned into a live adapter position.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: each row is inflated from one layout, or from the layout that
 * multiItemTypeSupport gives for its type, and subclasses fill it in convert with the row's
 * position. A click on a row goes to the OnItemClickListener; subclasses that listen to their row's
 * views with this adapter handle them in onClick after calling super.
 */
public abstract class BaseQuickWithPositionAdapter<T, H extends BaseAdapterHelper> extends RecyclerView.Adapter<H> implements View.OnClickListener {

	protected final Context context;
	protected final int layoutResId;
	/**
	 * This is a private ArrayList copied from the constructor argument. getAll returns it
	 * directly, so edits made through getAll are not followed by a notify.
	 */
	protected final List<T> data;
	/**
	 * When set, it decides both the view type and the layout, and layoutResId is then 0.
	 */
	protected MultiItemTypeSupport<T> mMultiItemTypeSupport;
	private OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public BaseQuickWithPositionAdapter(Context context, int layoutResId) {
		this(context, layoutResId, null);
	}

	public BaseQuickWithPositionAdapter(Context context, int layoutResId, List<T> data) {
		this.context = context;
		this.layoutResId = layoutResId;
		// A null list starts the adapter empty, and any other list is copied.
		this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
	}

	protected BaseQuickWithPositionAdapter(Context context, MultiItemTypeSupport<T> multiItemTypeSupport) {
		this(context, multiItemTypeSupport, null);
	}

	protected BaseQuickWithPositionAdapter(Context context, MultiItemTypeSupport<T> multiItemTypeSupport, List<T> data) {
		// Layout id 0 is never inflated, because onCreateViewHolder asks mMultiItemTypeSupport for
		// the layout whenever it is set.
		this(context, 0, data);
		this.mMultiItemTypeSupport = multiItemTypeSupport;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		if (mMultiItemTypeSupport != null) {
			// The type comes from both the position and the item, and without a type source every
			// row has the default type.
			return mMultiItemTypeSupport.getItemViewType(position, data.get(position));
		}
		return super.getItemViewType(position);
	}

	@NonNull
	@Override
	@SuppressWarnings("unchecked")
	public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		int layoutId = mMultiItemTypeSupport != null ? mMultiItemTypeSupport.getLayoutId(viewType) : layoutResId;
		View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		itemView.setOnClickListener(this);
		// Every holder is a plain BaseAdapterHelper, so H must be BaseAdapterHelper itself for the
		// cast to hold where the adapter is used.
		return (H) new BaseAdapterHelper(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull H helper, int position) {
		convert(helper, data.get(position), position);
	}

	@Override
	public void onClick(View v) {
		// The click is ignored when no listener is set or when the view is not a direct
		// RecyclerView child, for example an inner view that a subclass passes on to
		// super.onClick.
		if (onItemClickListener == null || !(v.getParent() instanceof RecyclerView)) {
			return;
		}
		// The position is read at click time, not captured at bind time, so it stays correct after
		// inserts and removals. NO_POSITION, for a row that is being removed, is dropped.
		int position = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
		if (position != RecyclerView.NO_POSITION) {
			onItemClickListener.onItemClick(v, position);
		}
	}

	public Context getContext() {
		return context;
	}

	public List<T> getAll() {
		return data;
	}

	protected abstract void convert(H helper, T item, int position);

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void add(T elem) {
		data.add(elem);
		notifyDataSetChanged();
	}

	/**
	 * index follows List.add, so it must be between 0 and size, or IndexOutOfBoundsException is
	 * thrown.
	 */
	public void add(T elem, int index) {
		data.add(index, elem);
		notifyDataSetChanged();
	}

	public void addAll(List<T> elem) {
		data.addAll(elem);
		notifyDataSetChanged();
	}

	public void addAll(int index, List<T> elem) {
		data.addAll(index, elem);
		notifyDataSetChanged();
	}

	public void remove(int index) {
		data.remove(index);
		notifyDataSetChanged();
	}

	/**
	 * Removes the first equal element. If there is none the list is unchanged, but it is still
	 * redrawn.
	 */
	public void remove(T elem) {
		data.remove(elem);
		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}
}
