// Stand-in for the weavey selector dialogs (1.x, not served): item callback of NormalSelectionDialog.
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {
    void onItemClick(Button button, int position);
}
