/*
 * Adapter for a spinner of survey options. The closed spinner shows the selected item's text in a
 * header layout, and the open list shows each option in its own row. Items are cast to Option, so
 * T must be Option or a subtype whatever the generic type says. The entry at position 0 can't be
 * selected, and an option whose id is "-1" is drawn as an empty row instead of text.
 */
package com.dormedor.surveeysdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dormedor.surveeysdk.R;
import com.dormedor.surveeysdk.data.Option;

import java.util.ArrayList;
import java.util.List;

public class DropdownAdapter<T> extends ArrayAdapter<T> {
    private Context mContext;
    private List<T> mList = new ArrayList<>();

    public DropdownAdapter(Context context, ArrayList<T> list) {
        super(context, 0, list);
        mContext = context;
        mList = list;
    }

    /**
     * Reuses the recycled header view when one is given and only resets its text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View header;

        if (convertView == null) {
            header = LayoutInflater.from(mContext).inflate(R.layout.surveey_spinner_header_item, parent, false);
        }
        else {
            header = convertView;
        }

        Option currentItem = (Option) mList.get(position);


        TextView headerText = header.findViewById(R.id.text);
        headerText.setText(currentItem.getText());

        return header;
    }

    /**
     * A fresh row is inflated on every call, so the visibility changes made for the placeholder
     * never carry over to a real option's row.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Option item = (Option) mList.get(position);
        // An item with id "-1" is the placeholder entry
        boolean isPlaceholderItem = item.getId().equals("-1");
        View view = LayoutInflater.from(mContext).inflate(R.layout.surveey_spinner_item, parent, false);

        TextView textView = view.findViewById(R.id.text);
        View emptyView = view.findViewById(R.id.emptyView);

        if (!isPlaceholderItem) {
            textView.setText(item.getText());
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return position > 0;
    }
}
