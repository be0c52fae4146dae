package com.cyvimex.yangxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Adverts for every position plus the game tab switch ("0" hides it).
 */
public class AdvBean implements Serializable {
    private String game_status;
    private List<Adbean> list;

    public String getGame_status() {
        return game_status;
    }

    public List<Adbean> getList() {
        return list;
    }

    /**
     * One advert: type is its position ("13" the splash), url or tid its target.
     */
    public static class Adbean implements Serializable {
        private String type;
        private String image;
        private String url;
        private String tid;

        public String getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getTid() {
            return tid;
        }
    }
}
