package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * Start-up data: app settings, whether WeChat must still be authorised ("0") and the server's
 * unread count.
 */
public class BootBean implements Serializable {
    private SettingBean setting_Bean;
    private String wechat_bind;
    private int updataUntread;

    public SettingBean getSetting_Bean() {
        return setting_Bean;
    }

    public String getWechat_bind() {
        return wechat_bind;
    }

    public int getUpdataUntread() {
        return updataUntread;
    }

    /**
     * Colours are hex without "#"; switches are "1" on, "0" off; topbar1..4 are optional H5 pages
     * on the home pager.
     */
    public static class SettingBean implements Serializable {
        private String color;
        private String startcolor;
        private String endcolor;
        private String subcolor;
        private String index_bottom_text;
        private String forum_bottom_text;
        private String biu_bottom_text;
        private String index_top_text;
        private String community_switch;
        private String biu;
        private String wechat_unbind;
        private String forumindex_switch_btn;
        private String sharecircle_switch_btn;
        private String video_switch_btn;
        private String sy_toutiao;
        private String forumindex_web_url;
        private String sharecircle_web_url;
        private String topbar1_switch_btn;
        private String topbar1_name;
        private String topbar1_web_url;
        private String topbar2_switch_btn;
        private String topbar2_name;
        private String topbar2_web_url;
        private String topbar3_switch_btn;
        private String topbar3_name;
        private String topbar3_web_url;
        private String topbar4_switch_btn;
        private String topbar4_name;
        private String topbar4_web_url;

        public String getColor() {
            return color;
        }

        public String getStartcolor() {
            return startcolor;
        }

        public String getEndcolor() {
            return endcolor;
        }

        public String getSubcolor() {
            return subcolor;
        }

        public String getIndex_bottom_text() {
            return index_bottom_text;
        }

        public String getForum_bottom_text() {
            return forum_bottom_text;
        }

        public String getBiu_bottom_text() {
            return biu_bottom_text;
        }

        public String getIndex_top_text() {
            return index_top_text;
        }

        public String getCommunity_switch() {
            return community_switch;
        }

        public String getBiu() {
            return biu;
        }

        public String getWechat_unbind() {
            return wechat_unbind;
        }

        public String getForumindex_switch_btn() {
            return forumindex_switch_btn;
        }

        public String getSharecircle_switch_btn() {
            return sharecircle_switch_btn;
        }

        public String getVideo_switch_btn() {
            return video_switch_btn;
        }

        public String getSy_toutiao() {
            return sy_toutiao;
        }

        public String getForumindex_web_url() {
            return forumindex_web_url;
        }

        public String getSharecircle_web_url() {
            return sharecircle_web_url;
        }

        public String getTopbar1_switch_btn() {
            return topbar1_switch_btn;
        }

        public String getTopbar1_name() {
            return topbar1_name;
        }

        public String getTopbar1_web_url() {
            return topbar1_web_url;
        }

        public String getTopbar2_switch_btn() {
            return topbar2_switch_btn;
        }

        public String getTopbar2_name() {
            return topbar2_name;
        }

        public String getTopbar2_web_url() {
            return topbar2_web_url;
        }

        public String getTopbar3_switch_btn() {
            return topbar3_switch_btn;
        }

        public String getTopbar3_name() {
            return topbar3_name;
        }

        public String getTopbar3_web_url() {
            return topbar3_web_url;
        }

        public String getTopbar4_switch_btn() {
            return topbar4_switch_btn;
        }

        public String getTopbar4_name() {
            return topbar4_name;
        }

        public String getTopbar4_web_url() {
            return topbar4_web_url;
        }
    }
}
