// Stand-in for the PasswordInput library (com.ethanco.lib, not served): a 6-digit numeric password
// field that reports the entered length as digits are typed.
package com.ethanco.lib;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

public class PasswordInput extends EditText {
    private TextLenChangeListener mListener;

    public interface TextLenChangeListener {
        void onTextLenChange(CharSequence s, int len);
    }

    public PasswordInput(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    public void setTextLenChangeListener(TextLenChangeListener listener) {
        mListener = listener;
    }

    public void Clear() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mListener != null) { // also called while the super constructor runs
            mListener.onTextLenChange(text, text.length());
        }
    }
}
