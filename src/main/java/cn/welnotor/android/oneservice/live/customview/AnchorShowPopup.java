/*
 * Inflates the popup view, wires dismiss to the background view and to every item click of the
 * embedded AnchorShowLayout, and keeps that layout so callers can pass data through.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.oneservice.live.layout.AnchorShowLayout;

/**
 * Bottom sheet with the host lawyer's card (AnchorShowLayout); a tap outside the card or on one of
 * its actions closes it.
 */
public class AnchorShowPopup extends CommonPopup {

    private AnchorShowLayout anchorShowLayout;

    public AnchorShowPopup(Context c) {
        super(c);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_anchor_show, null);
        view.findViewById(R.id.bg_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The field is set only here, so setData, setCollect and getAnchoeLayout need onCreateView
        // to have run; before that the first two throw NullPointerException.
        anchorShowLayout = (AnchorShowLayout) view.findViewById(R.id.anchor_show_layout);
        anchorShowLayout.setClick(new SelectItemLestener<Object>() {
            @Override
            public void onItemClick(int position, Object o, View v) {
                // The position and value are ignored; every action simply closes the popup.
                dismiss();
            }
        });
        return view;
    }

    public void setData(LawyerDetail data) {
        anchorShowLayout.setData(data);
    }

    public void setCollect() {
        anchorShowLayout.setCollect();
    }

    public AnchorShowLayout getAnchoeLayout() {
        return anchorShowLayout;
    }
}
