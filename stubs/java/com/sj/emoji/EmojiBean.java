// Stand-in for the AndroidEmoji library (com.sj.emoji, not served): one emoji character, as held
// by sj.keyboard.adpater.PageSetAdapter and handed back to EmoticonClickListener.
package com.sj.emoji;

public class EmojiBean {
    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
