/*
 * Nested response read as result, then weatherinfo, then temp, time, city and image, all strings.
 * The nested classes are Serializable too, because caching a WeatherBean serializes every object
 * it references.
 */
package com.cyvimex.yangxi.ui.bbs.bean;

import java.io.Serializable;

/**
 * Local weather; Serializable because the last answer is cached.
 */
public class WeatherBean implements Serializable {
    private RezultBean result;

    public RezultBean getResult() {
        return result;
    }

    public static class RezultBean implements Serializable {
        private WeatherInfo weatherinfo;

        public WeatherInfo getWeatherinfo() {
            return weatherinfo;
        }

        public static class WeatherInfo implements Serializable {
            /**
             * Values are kept as received; temp is a string and is not parsed here.
             */
            private String temp;
            private String time;
            private String city;
            /**
             * Icon URL.
             */
            private String image;

            public String getTemp() {
                return temp;
            }

            public String getTime() {
                return time;
            }

            public String getCity() {
                return city;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
