/*
 * Groups the values of a post-type response as plain mutable fields: an int error code and
 * message, front and thread type selections, edit info, a selected sort id, post info and a
 * posttype object with price and flag values. Nested static classes model each sub-object. Every
 * accessor only stores or returns the field reference, so a list handed out is the bean's own
 * object and edits to it show in the bean. No validation or conversion happens here: prices and
 * flags stay Strings, an unset errcode reads 0 and unset objects read null.
 */
package com.cyvimex.yangxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself, though PostTypeEntity and its TopEntity are, so only those two nested
 * objects can go through Java serialization on their own.
 */
public class PostTypeResponseBean {
    private FronttypesEntity fronttypes;
    private ThreadtypesEntity threadtypes;
    /**
     * A primitive int, so a response that never sets it leaves 0, and callers can't tell a missing
     * code from a zero one.
     */
    private int errcode;
    private String errmsg;

    public Editinfo getList() {
        return list;
    }

    public void setList(Editinfo list) {
        this.list = list;
    }

    /**
     * Despite the name, this holds a single Editinfo; the actual lists are its optionlist and
     * sortaids.
     */
    private Editinfo list  ;

    public String getSelectsortid() {
        return selectsortid;
    }

    public void setSelectsortid(String selectsortid) {
        this.selectsortid = selectsortid;
    }

   private String selectsortid  ;

    public Postinfo getPostinfo() {
        return postinfo;
    }

    public void setPostinfo(Postinfo postinfo) {
        this.postinfo = postinfo;
    }

    private  Postinfo postinfo ;

    /**
     * Null until setPosttype is called; nothing here creates a default instance.
     */
    private  PostTypeEntity   posttype ;

    public void setFronttypes(FronttypesEntity fronttypes) {
        this.fronttypes = fronttypes;
    }

    public void setThreadtypes(ThreadtypesEntity threadtypes) {
        this.threadtypes = threadtypes;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public FronttypesEntity getFronttypes() {
        return fronttypes;
    }

    public ThreadtypesEntity getThreadtypes() {
        return threadtypes;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public PostTypeEntity getPosttype() {
        return posttype;
    }

    public void setPosttype(PostTypeEntity posttype) {
        this.posttype = posttype;
    }

    /**
     * Prices and flags are kept as raw Strings with no parsing, so a caller needing numbers must
     * convert them and handle null or non-numeric text itself.
     */
    public static class PostTypeEntity implements Serializable{
        private String is_money;
        private String is_top;
        private String price;

        public String getIs_money() {
            return is_money;
        }

        public void setIs_money(String is_money) {
            this.is_money = is_money;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public TopEntity getTop() {
            return top;
        }

        public void setTop(TopEntity top) {
            this.top = top;
        }

        /**
         * Null until setTop is called, so callers must check it before reading any period price.
         */
        private TopEntity top ;
        /**
         * Five period prices, all Strings; no relation between them, such as a year price being at
         * most twelve month prices, is enforced here.
         */
        public static class TopEntity implements Serializable{
            private String day_price;
            private String month_price;
            private String quarter_price;
            private String week_price;
            private String year_price;

            public String getDay_price() {
                return day_price;
            }

            public void setDay_price(String day_price) {
                this.day_price = day_price;
            }

            public String getWeek_price() {
                return week_price;
            }

            public void setWeek_price(String week_price) {
                this.week_price = week_price;
            }

            public String getMonth_price() {
                return month_price;
            }

            public void setMonth_price(String month_price) {
                this.month_price = month_price;
            }

            public String getQuarter_price() {
                return quarter_price;
            }

            public void setQuarter_price(String quarter_price) {
                this.quarter_price = quarter_price;
            }

            public String getYear_price() {
                return year_price;
            }

            public void setYear_price(String year_price) {
                this.year_price = year_price;
            }
        }

    }
    /**
     * Unlike PostTypeEntity, this is not Serializable; both lists are stored and returned by
     * reference.
     */
    public static class Editinfo  {
                        private List<PostTypeChildBean> optionlist ;

                    private List<String> sortaids ;

        public List<String> getSortaids() {
            return sortaids;
        }

        public void setSortaids(List<String> sortaids) {
            this.sortaids = sortaids;
        }

        public List<PostTypeChildBean> getOptionlist() {
                            return optionlist;
                        }

                        public void setOptionlist(List<PostTypeChildBean> optionlist) {
                            this.optionlist = optionlist;
                        }
                    }
    /**
     * Three independent String fields with no checks; each is null until its setter runs.
     */
    public static class Postinfo {
        private String subject;
        private String message;
        private String first;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }
    }


    /**
     * required is a String rather than a boolean, so callers must compare its text to decide
     * whether a type is required.
     */
    public static class FronttypesEntity {
        private String required;
        private List<TypesEntity> types;

        public void setRequired(String required) {
            this.required = required;
        }

        public void setTypes(List<TypesEntity> types) {
            this.types = types;
        }

        public String getRequired() {
            return required;
        }

        public List<TypesEntity> getTypes() {
            return types;
        }

        /**
         * Distinct from ThreadtypesEntity.TypesEntity despite the same simple name: this one has
         * sortid, name and an option list, the other has id and name, so code outside must qualify
         * which one it means.
         */
        public static class TypesEntity {
            private String sortid;
            private String name;

            private List<PostTypeChildBean> optionlist ;

            public List<PostTypeChildBean> getOptionlist() {
                return optionlist;
            }

            public void setOptionlist(List<PostTypeChildBean> optionlist) {
                this.optionlist = optionlist;
            }

            public void setSortid(String sortid) {
                this.sortid = sortid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSortid() {
                return sortid;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Carries both a flat types list and a grouped typelists object; they are independent fields
     * and nothing here keeps them in step.
     */
    public static class ThreadtypesEntity {
        private String required;
        private String sortid;
        private TypelistsEntity typelists;

        public TypelistsEntity getTypelists() {
            return typelists;
        }

        public void setTypelists(TypelistsEntity typelists) {
            this.typelists = typelists;
        }

        private List<TypesEntity> types;

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getSortid() {
            return sortid;
        }

        public String getRequired() {
            return required;
        }


        public void setTypes(List<TypesEntity> types) {
            this.types = types;
        }

        public List<TypesEntity> getTypes() {
            return types;
        }
          /**
           * Inside this class the simple name TypesEntity resolves to
           * ThreadtypesEntity.TypesEntity, so type1 to type3 hold id/name entries, not
           * FronttypesEntity ones.
           */
          public static class TypelistsEntity {
              private List<TypesEntity> type1;
              private List<TypesEntity> type2;
              private List<TypesEntity> type3;
              public void setType2(List<TypesEntity> type2) {
                this.type2 = type2;
            }

              public void setType1(List<TypesEntity> type1) {
                  this.type1 = type1;
              }
              public void setType3(List<TypesEntity> type3) {
                this.type3 = type3;
            }

              public List<TypesEntity> getType2() {
                return type2;
            }

              public List<TypesEntity> getType1() {
                  return type1;
              }

              public List<TypesEntity> getType3() {
                return type3;
            }


        }
        /**
         * Only id and name, both Strings; equality and hashing are the default object identity, so
         * two entries with the same id are not equal.
         */
        public static class TypesEntity {
              private String id;
              private String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
