// Stand-in for the XhsEmoticonsKeyboard library (not served): an emoticon given by its text content.
package sj.keyboard.data;

public class EmoticonEntity {
    private final String mContent;

    public EmoticonEntity(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
