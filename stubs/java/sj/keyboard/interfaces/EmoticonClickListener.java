// Stand-in for the XhsEmoticonsKeyboard library (not served): called by the keyboard's emoticon
// pad with the tapped emoticon (an EmojiBean), or with null and isDelBtn true for the delete key.
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
