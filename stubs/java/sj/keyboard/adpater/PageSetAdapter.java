// Stand-in for the XhsEmoticonsKeyboard library (not served): what XhsEmoticonsKeyBoard.setAdapter
// shows, the emojis of its panel and the listener their buttons call.
package sj.keyboard.adpater;

import com.sj.emoji.EmojiBean;

import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

public class PageSetAdapter {
    private final List<EmojiBean> mEmojis;
    private final EmoticonClickListener mListener;

    public PageSetAdapter(List<EmojiBean> emojis, EmoticonClickListener listener) {
        mEmojis = emojis;
        mListener = listener;
    }

    public List<EmojiBean> getEmojis() {
        return mEmojis;
    }

    public EmoticonClickListener getListener() {
        return mListener;
    }
}
