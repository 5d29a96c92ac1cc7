/*
 * Hosts a filter bar made of two table views, a group list and a filter list, and finds both in
 * its own layout by resource name. Each view is looked up once, cached, and configured from this
 * bar's cell layout IDs, cell widths and filter-config flag. Setters store a value and then push
 * it to whichever cached view uses it. Clicks in the filter list come back through a delegate to
 * the base selection handler and then move the list's selected position.
 */
package org.lasque.tusdkpulse.geev2.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterBarInterface;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterItemViewBase;

/**
 * 滤镜栏
 *
 */
public class StackFilterBar extends StackFilterBarBase implements GroupFilterBarInterface
{
    public StackFilterBar(Context context)
    {
        super(context);
    }

    public StackFilterBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StackFilterBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /** 滤镜条组件布局 **/
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_widget_filter_bar");
    }

    private StackFilterGroupTableView stackFilterGroupTableView;
    private StackFilterListTableView stackFilterListTableView;
    private int groupTableCellLayoutId;
    private int filterTableCellLayoutId;
    private int groupFilterCellWidth;
    private int filterTableCellWidth;

    /**
     * A stored value of 0 means unset. In that case the item view's default layout is cached on
     * first read, so a layout ID of 0 can never be returned.
     */
    public int getFilterTableCellLayoutId()
    {
        if (this.filterTableCellLayoutId == 0)
        {
            this.filterTableCellLayoutId = StackFilterItemView
                    .getLayoutId();
        }
        return filterTableCellLayoutId;
    }

    public int getFilterTableCellWidth()
    {
        return filterTableCellWidth;
    }

    /**
     * 分组名称视图cell宽度
     * 
     **/
    public int getGroupFilterCellWidth()
    {
        return groupFilterCellWidth;
    }

    /**
     * 分组名称视图布局ID
     * 
     **/
    public int getGroupTableCellLayoutId()
    {
        // This uses the same zero-means-unset rule, with the group view's default layout as the
        // fallback.
        if (this.groupTableCellLayoutId == 0)
        {
            this.groupTableCellLayoutId = StackFilterGroupView
                    .getLayoutId();
        }
        return groupTableCellLayoutId;
    }

    /** 滤镜分组列表视图 **/
    @SuppressWarnings("unchecked")
    @Override
    public <T extends StackFilterGroupTableView> T getStackFilterGroupTableView()
    {
        // When the lookup fails or the view has another type, the field stays null. Null is
        // returned and the lookup runs again on the next call. Configuration is applied before
        // reloadData, so the first load already uses the current layout IDs, widths and delegate.
        if (stackFilterGroupTableView == null)
        {
            View lsq_groupFiterList = this
                    .getViewById("lsq_group_list_view");
            if (lsq_groupFiterList != null
                    && lsq_groupFiterList instanceof StackFilterGroupTableView)
            {
                this.stackFilterGroupTableView = (StackFilterGroupTableView) lsq_groupFiterList;
                this.stackFilterGroupTableView.setGroupTableCellLayoutId(this
                        .getGroupTableCellLayoutId());
                this.stackFilterGroupTableView.setDisplaySelectionIcon(this
                        .isEnableFilterConfig());
                this.stackFilterGroupTableView.setGroupFilterCellWidth(this.getGroupFilterCellWidth());
                this.stackFilterGroupTableView.setFilterTableCellLayoutId(this
                        .getFilterTableCellLayoutId());
                this.stackFilterGroupTableView.setFilterCellWidth(this.getFilterTableCellWidth());
                this.stackFilterGroupTableView.setGroupDelegate(this);
                this.stackFilterGroupTableView.reloadData();
            }
        }
        return (T) stackFilterGroupTableView;
    }

    /** 滤镜列表视图 **/
    @SuppressWarnings("unchecked")
    @Override
    public <T extends StackFilterListTableView> T getStackFilterListTableView()
    {
        // The filter list takes its cell width from the group cell width, not from
        // filterTableCellWidth. A value of 0 or a negative value is replaced by 60, so an unset
        // group width of 0 gives cells 60 wide.
        if (stackFilterListTableView == null)
        {
            View lsq_group_list = this
                    .getViewById("lsq_filter_list_view");
            if (lsq_group_list != null
                    && lsq_group_list instanceof StackFilterListTableView)
            {
                this.stackFilterListTableView = (StackFilterListTableView) lsq_group_list;
                this.stackFilterListTableView.setCellLayoutId(this
                        .getFilterTableCellLayoutId());
                this.stackFilterListTableView.setDisplaySelectionIcon(this
                        .isEnableFilterConfig());
                this.stackFilterListTableView.setFilterCellWidth(this.getGroupFilterCellWidth() <= 0 ? 60 : this.getGroupFilterCellWidth());
                this.stackFilterListTableView.setLayoutManager(this.stackFilterListTableView.getSdkLayoutManager());
                // The click delegate is attached here, so item clicks reach onFilterItemSeleced
                // only after this wiring has run.
                this.stackFilterListTableView.setItemClickDelegate(itemClickDelegate);
                this.stackFilterListTableView.reloadData();
            }
        }
        return (T) stackFilterListTableView;
    }

    @Override
    public void loadView()
    {
        // The base view is loaded first, which allows both lookups to find their child views. The
        // calls then wire the views right away instead of waiting for first access.
        super.loadView();
        this.getStackFilterGroupTableView();
        this.getStackFilterListTableView();
    }

    /**
     * This bridges table-view clicks to the position-aware selection handler below. The clicked
     * index is passed through as the position.
     */
    private TuSdkTableView.TuSdkTableViewItemClickDelegate<GroupFilterItem, StackFilterItemView> itemClickDelegate = new TuSdkTableView.TuSdkTableViewItemClickDelegate<GroupFilterItem, StackFilterItemView>()
    {
        @Override
        public void onTableViewItemClick(GroupFilterItem itemData, StackFilterItemView itemView, int index)
        {
            onFilterItemSeleced(itemData, itemView, index);
        }
    };

    /**
     * 滤镜组选中事件
     */
    public void onFilterItemSeleced(GroupFilterItem groupFilter, GroupFilterItemViewBase groupFilterCell, int position)
    {
        // The base class handles the selection first. After that the list view's highlighted
        // position is moved to the clicked index.
        super.onFilterItemSeleced(groupFilter, groupFilterCell);
        StackFilterListTableView stackFilterListTableView = this.getStackFilterListTableView();
        stackFilterListTableView.changeSelectedPosition(position);
    }

    /**
     * 设置滤镜选项视图cell宽度
     * 
     **/
    public void setFilterCellWidth(int filterCellWidth)
    {
        // The value is stored before the getter runs, so a first-time lookup triggered here
        // already configures the group view with the new width. The filter list view is not
        // updated, because it reads the group cell width instead.
        this.filterTableCellWidth = filterCellWidth;
        if (this.getStackFilterGroupTableView() != null)
        {
            this.getStackFilterGroupTableView().setFilterCellWidth(this.getFilterTableCellWidth());
        }
    }

    /**
     * 设置滤镜视图布局ID
     * 
     **/
    @Override
    public void setFilterTableCellLayoutId(int filterTableCellLayoutId)
    {
        // An ID of 0 is ignored, which keeps the lazy default from getFilterTableCellLayoutId. The
        // new ID is forwarded to the group table view only.
        if (filterTableCellLayoutId == 0) return;
        this.filterTableCellLayoutId = filterTableCellLayoutId;
        if (this.getStackFilterGroupTableView() != null)
        {
            this.getStackFilterGroupTableView().setFilterTableCellLayoutId(filterTableCellLayoutId);
        }
    }

    /**
     * 设置分组名称视图cell宽度
     * 
     **/
    @Override
    public void setGroupFilterCellWidth(int groupFilterCellWidth)
    {
        // Here the list view receives the width unchanged. The 60 fallback applies only when the
        // list view is first wired.
        this.groupFilterCellWidth = groupFilterCellWidth;
        if (this.getStackFilterGroupTableView() != null)
        {
            this.getStackFilterGroupTableView().setGroupFilterCellWidth(this.getGroupFilterCellWidth());
        }
        if (this.getStackFilterListTableView() != null)
        {
            this.getStackFilterListTableView().setFilterCellWidth(this.getGroupFilterCellWidth());
        }
    }

    /**
     * 设置分组名称视图布局ID
     * 
     **/
    @Override
    public void setGroupTableCellLayoutId(int groupTableCellLayoutId)
    {
        // A value of 0 is ignored so that the default group cell layout stays in use.
        if (groupTableCellLayoutId== 0) return;
        this.groupTableCellLayoutId = groupTableCellLayoutId;
        if (this.getStackFilterGroupTableView() != null)
        {
            this.getStackFilterGroupTableView().setGroupTableCellLayoutId(groupTableCellLayoutId);
        }
    }
}
