/*
 * Reads the choice list from extra "DATA" and the field name from "NAME", builds its views in
 * code, and shows one tree level at a time. showLevel keeps the current level's raw choices in
 * mLevel and their labels in the adapter at the same positions, so a click maps back to its key.
 * mParent records which level is showing, and onBackPressed uses it to climb one level or to close
 * at the root.
 */
package com.cyvimex.yangxi.ui.bbs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.yangxi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree picker over the "key=label" choices of a select field, where a key's parent is the key
 * without its last ".part" ("1.2" is a child of "1"). A choice with children opens them; a leaf
 * posts "key=label=NAME" as POST_SELECT_TREE_TYPE_CALL and closes. Back goes up one level.
 */
public class PostTreeSelectActivity extends Activity {
    private List<String> mChoices;
    private String mName;
    private String mParent = "";
    /**
     * Raw "key=label" strings of the shown level, index-aligned with the adapter rows. Clicks read
     * from here because the rows show only the label, plus " >" when the choice has children.
     */
    private List<String> mLevel = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChoices = (List<String>) getIntent().getSerializableExtra("DATA");
        mName = getIntent().getStringExtra("NAME");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(mName);
        title.setTextSize(18);
        title.setPadding(30, 30, 30, 30);
        root.addView(title);
        ListView listView = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For "1.2=Red", choice[0] is "1.2" and choice[1] is "Red". If that choice is a
                // leaf and the field name is Colour, the click posts "1.2=Red=Colour".
                String[] choice = mLevel.get(position).split("=");
                if (hasChildren(choice[0])) {
                    showLevel(choice[0]);
                } else {
                    new RxManager().post("POST_SELECT_TREE_TYPE_CALL", choice[0] + "=" + choice[1] + "=" + mName);
                    close();
                }
            }
        });
        root.addView(listView);
        setContentView(root);
        // The empty key is the root, so this first shows every choice whose key has no dot.
        showLevel("");
    }

    private static String parentOf(String key) {
        // "1.2.3" gives "1.2", and "1" gives "", so a key without a dot sits at the root.
        return key.lastIndexOf('.') < 0 ? "" : key.substring(0, key.lastIndexOf('.'));
    }

    private boolean hasChildren(String key) {
        for (String choice : mChoices) {
            if (parentOf(choice.split("=")[0]).equals(key)) {
                return true;
            }
        }
        return false;
    }

    private void showLevel(String parent) {
        // Stored before the rows are rebuilt so onBackPressed knows which level is showing.
        mParent = parent;
        mLevel.clear();
        mAdapter.clear();
        for (String choice : mChoices) {
            if (parentOf(choice.split("=")[0]).equals(parent)) {
                mLevel.add(choice);
                mAdapter.add(choice.split("=")[1] + (hasChildren(choice.split("=")[0]) ? " >" : ""));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Empty means the root, so back leaves the screen. From the level under "1.2", back shows
        // the children of "1" again, "1.2" among them.
        if (mParent.isEmpty()) {
            close();
        } else {
            showLevel(parentOf(mParent));
        }
    }

    private void close() {
        finish();
        // Called right after finish so the screen leaves with these animations instead of the
        // default ones.
        overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }
}
