/*
 * ListAdapter contract that also lets callers append DemoItems or replace the whole list.
 */
package com.obrenia.bizhub.ui.adapters;

import android.widget.ListAdapter;

import com.obrenia.bizhub.ui.model.DemoItem;

import java.util.List;

public interface DemoAdapter extends ListAdapter {
    void appendItems(List<DemoItem> newItems);
    void setItems(List<DemoItem> moreItems);
}
