package com.cyvimex.yangxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One option field of a post type. value holds what was entered or chosen (for select the dotted
 * key, for radio the 1-based index), valueName its label; checkbox values go to mValueList.
 */
public class PostTypeChildBean implements Serializable {
    private String type;
    private String title;
    private String required;
    private String description;
    private String unit;
    private String identifier;
    private String value;
    private String valueName;
    private List<String> mValueList;
    private Rules rules;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getRequired() {
        return required;
    }

    public String getDescription() {
        return description;
    }

    public String getUnit() {
        return unit;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public List<String> getmValueList() {
        return mValueList;
    }

    public void setmValueList(List<String> mValueList) {
        this.mValueList = mValueList;
    }

    public Rules getRules() {
        return rules;
    }

    /**
     * Limits of the field, all as unparsed Strings. choices are "key=label" for select and plain
     * labels for radio and checkbox.
     */
    public static class Rules implements Serializable {
        private String maxlength;
        private String inputsize;
        private String maxnum;
        private String minnum;
        private String defaultvalue;
        private String rowsize;
        private String maxwidth;
        private String maxheight;
        private List<String> choices;

        public String getMaxlength() {
            return maxlength;
        }

        public String getInputsize() {
            return inputsize;
        }

        public String getMaxnum() {
            return maxnum;
        }

        public String getMinnum() {
            return minnum;
        }

        public String getDefaultvalue() {
            return defaultvalue;
        }

        public String getRowsize() {
            return rowsize;
        }

        public String getMaxwidth() {
            return maxwidth;
        }

        public String getMaxheight() {
            return maxheight;
        }

        public List<String> getChoices() {
            return choices;
        }
    }
}
