// Stand-in for the XhsEmoticonsKeyboard library (not served): the function panel under the
// keyboard bar (here: the emoticon pad), and the listener told when it opens or closes.
package sj.keyboard.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class FuncLayout extends LinearLayout {

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public FuncLayout(Context context) {
        super(context);
    }
}
