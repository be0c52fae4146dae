// Stand-in for the XhsEmoticonsKeyboard library (not served): an emoticon given by its text content.
package sj.keyboard.data;

public class EmoticonEntity {
    private String mContent;

    public String getContent() {
        return mContent;
    }
}
