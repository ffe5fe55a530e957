/*
 * Checks DefaultListAdapter on two DemoItems. Row 0 comes back as a TextView with id textview_odd
 * and row 1 as one with id textview, each showing its item's third constructor argument. Then
 * setItems replaces the list with one item and appendItems adds one, which leaves two items at
 * positions 7 and 8.
 */
package com.obrenia.bizhub.ui.adapters;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.ui.model.DemoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The demo list: rows alternate between two layouts, and the items can be replaced or added to. */
@RunWith(RobolectricTestRunner.class)
public class DefaultListAdapterTest {

    @Test
    public void rowsAlternateLayoutsAndItemsAreReplacedOrAppended() {
        DefaultListAdapter adapter = new DefaultListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new DemoItem(1, 1, 0), new DemoItem(1, 1, 1))));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        TextView first = (TextView) adapter.getView(0, null, parent);
        assertEquals(R.id.textview_odd, first.getId());
        assertEquals("0", first.getText().toString());
        TextView second = (TextView) adapter.getView(1, null, parent);
        assertEquals(R.id.textview, second.getId());
        assertEquals("1", second.getText().toString());

        // Because setItems drops the two starting items, the count ends at 2 and not 4.
        adapter.setItems(Arrays.asList(new DemoItem(2, 1, 7)));
        adapter.appendItems(Arrays.asList(new DemoItem(1, 2, 8)));
        assertEquals(2, adapter.getCount());
        assertEquals(7, adapter.getItem(0).getPosition());
        assertEquals(8, adapter.getItem(1).getPosition());
    }
}
