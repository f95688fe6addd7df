package com.neo.mylauncher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表
 */
public class CommodityListRes {

    private List<Commodity> items;

    public List<Commodity> getItems() {
        return items;
    }

    /**
     * Serializable so the cart can travel to OrderActivity in an Intent extra.
     */
    public static class Commodity implements Serializable {
        private int id;
        private String goods_name;
        private SelectLanguage names;
        private float price;
        /**
         * Number chosen in the cart; set by the app.
         */
        private int count;
        private String thumburl;

        public int getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public SelectLanguage getNames() {
            return names;
        }

        public float getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getThumburl() {
            return thumburl;
        }
    }
}
