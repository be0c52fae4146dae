// Stand-in for the XhsEmoticonsKeyboard library (not served): the input field of the keyboard bar,
// reporting its size changes.
package sj.keyboard.widget;

import android.content.Context;
import android.widget.EditText;

public class EmoticonsEditText extends EditText {
    private OnSizeChangedListener mListener;

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            mListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
