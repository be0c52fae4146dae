/*
 * Response holder for a video list: the outer class only nests Data, whose videoList field holds
 * one videoList entry per video. Data and videoList are Serializable as well, since serializing a
 * Data also serializes each element of its list.
 */
package com.cyvimex.yangxi.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Video list page.
 */
public class VideoListBean implements Serializable {
    public static class Data implements Serializable {
        private List<videoList> videoList;

        public List<videoList> getVideoList() {
            return videoList;
        }

        /**
         * One video: extra is the playable URL, img the thumbnails (first one shown), cid its id.
         */
        public static class videoList implements Serializable {
            private String cid;
            private String title;
            private String extra;
            private List<String> img;
            /**
             * popularity, showtime and play_time stay strings as received, and nothing here parses
             * them.
             */
            private String popularity;
            private String showtime;
            private String play_time;

            public String getCid() {
                return cid;
            }

            public String getTitle() {
                return title;
            }

            public String getExtra() {
                return extra;
            }

            public List<String> getImg() {
                return img;
            }

            public String getPopularity() {
                return popularity;
            }

            public String getShowtime() {
                return showtime;
            }

            public String getPlay_time() {
                return play_time;
            }
        }
    }
}
